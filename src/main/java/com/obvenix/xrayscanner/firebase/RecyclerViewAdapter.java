/*
 * Binds a list of database entries to one-line rows. onCreateViewHolder inflates the row layout,
 * onBindViewHolder writes the entry's imageName into it, and a tap hands the row's current
 * position back through RecyclerClick, so the owning screen can look the entry up in the same
 * list. The list is kept by reference, so the owner changes it in place and then tells the
 * adapter.
 */
package com.obvenix.xrayscanner.firebase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvenix.xrayscanner.R;

import java.util.List;

/**
 * Shows each entry's imageName and hands a tapped item's position to the RecyclerClick.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    public interface RecyclerClick {
        void onItemClick(int position);
    }

    Context context;
    List<ImageUploadInfo> list;
    RecyclerClick recyclerClick;

    public RecyclerViewAdapter(Context context, List<ImageUploadInfo> list, RecyclerClick recyclerClick) {
        this.context = context;
        this.list = list;
        this.recyclerClick = recyclerClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.imageNameTextView.setText(list.get(position).getImageName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at tap time, not at bind time, and
                // gives RecyclerView.NO_POSITION (-1) while the list is being rebuilt.
                recyclerClick.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView imageNameTextView;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of recyclerview_items must be a TextView, or this cast throws
            // ClassCastException.
            imageNameTextView = (TextView) itemView;
        }
    }
}
