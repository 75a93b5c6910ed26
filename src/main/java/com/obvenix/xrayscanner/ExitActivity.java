/*
 * Shows an exit screen with a four-column grid of entries read from the Firebase "uploads/" node,
 * plus a back-press dialog that may carry a Facebook native ad. onCreate shows the shared
 * interstitial from XS_SplashActivity if one exists. It then registers a value listener, and each
 * callback refills the shared list, sorts it by app position and installs a new adapter. onDestroy
 * removes that listener and frees the native ad. The first back press opens the dialog, and later
 * presses go back and start XS_MainActivity, while tapping a grid entry opens its app URL through
 * onItemClick using the same sorted list.
 */
package com.obvenix.xrayscanner;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obvenix.xrayscanner.firebase.ImageUploadInfo;
import com.obvenix.xrayscanner.firebase.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements the adapter's click callback, so RecyclerViewAdapter reports tapped positions back to
 * onItemClick.
 */
public class ExitActivity extends AppCompatActivity implements RecyclerViewAdapter.RecyclerClick {


    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    RecyclerView recyclerView;

    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer, adViewLayout;

    /**
     * True until the first back press, and nothing in this class sets it back, so the dialog opens
     * at most once per activity instance.
     */
    boolean isBackClick = true;

    Dialog dialog;
    RecyclerView.Adapter adapter;
    /**
     * Shared by the Firebase callback, every adapter and onItemClick; it is cleared and refilled
     * in place, so all of them see the same contents.
     */
    List<ImageUploadInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // The interstitial is a static field of XS_SplashActivity and is shown only when that
        // field is non-null.
        if (XS_SplashActivity.fbinterstitialAd != null) {
            XS_SplashActivity.fbinterstitialAd.show();
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));


        // The listener is attached to the whole node, so each callback delivers every child at
        // once.
        databaseReference = FirebaseDatabase.getInstance().getReference("uploads/");

        //Implementing ValueEventListener for Database Reference
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The snapshot holds the whole list, so start from an empty one on every change
                list.clear();
                // Each child is mapped onto ImageUploadInfo by matching its keys to the class's
                // properties.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    ImageUploadInfo imageUploadInfo = postSnapshot.getValue(ImageUploadInfo.class);

                    list.add(imageUploadInfo);
                }
                // Entries compare by getAppPosition as Integer values, so positions 3, 1, 2 end up
                // as 1, 2, 3, which is the order onItemClick indexes into.
                Collections.sort(list, new Comparator<ImageUploadInfo>() {
                    public int compare(ImageUploadInfo obj1, ImageUploadInfo obj2) {
                        // Ascending order
                        return Integer.valueOf(obj1.getAppPosition()).compareTo(Integer.valueOf(obj2.getAppPosition()));
                    }
                });
                for (ImageUploadInfo imageUploadInfo : list) {
                    Log.d("MyLog", " All Data  " + imageUploadInfo.getImageName() + " \n " + imageUploadInfo.getAppURL());

                }
                // This listener fires again on every change to the node until onDestroy removes it.
                // Each time, a new adapter over the same shared list replaces the previous one.
                adapter = new RecyclerViewAdapter(getApplicationContext(), list, ExitActivity.this);

                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read leaves the list and the grid as they were and is only logged.
                Log.d("MyLog", "onCancelled: " + databaseError.getMessage());
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removing the listener first stops later data changes from building adapters for a
        // destroyed activity.
        databaseReference.removeEventListener(valueEventListener);
        // The native ad is created only when the dialog was opened while online, so it can still
        // be null here.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // First press opens the exit dialog; any later press, for example after the dialog was
        // cancelled, takes the default back path.
        if (isBackClick) {
            showBackDailog();
            isBackClick = false;
        } else {
            // Default back handling finishes this activity, and XS_MainActivity is started right
            // after.
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), XS_MainActivity.class));
        }
    }


    private void showBackDailog() {
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_back);
        // Cancelable, so the back key closes the dialog without a choice; the next back press then
        // leaves the screen because isBackClick is already false.
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The ad container starts hidden and is shown only when a network is available, so an
        // offline dialog reserves no space for an ad.
        nativeAdContainer = dialog.findViewById(R.id.native_ad_container);
        nativeAdContainer.setVisibility(View.GONE);
        if (isOnline()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            // Instantiate a NativeAd object.
            nativeAd = new NativeAd(this, getString(R.string.fbnative));
            // The listener fills the container asynchronously once loading succeeds; on error it
            // only logs, and the container stays empty.
            nativeAd.setAdListener(new NativeAdListener());
            // Request an ad
            nativeAd.loadAd();
        }

        TextView tvYes = dialog.findViewById(R.id.tvYes);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes finishes the activity and then closes the dialog.
                finish();
                dialog.dismiss();
                dialog.cancel();
            }
        });


        TextView tvNo = dialog.findViewById(R.id.tvNo);


        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No opens a store developer page in whichever app handles the link, then closes
                // the dialog while this activity stays open.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(i);
                dialog.dismiss();
                dialog.cancel();
            }
        });

    }

    /*============================================================================*/
    //FB Native Ads Code Start
    /*============================================================================*/
    class NativeAdListener implements AdListener {

        @Override
        public void onError(Ad ad, AdError error) {
            // Ad error callback
            Log.d("MyLog", "error is : " + error.getErrorMessage());
        }

        /**
         * Runs once loadAd succeeds and reads the nativeAd field, which holds the ad requested in
         * showBackDailog.
         */
        @Override
        public void onAdLoaded(Ad ad) {

            // Inflate the ad layout into the container and look up its views.
            adViewLayout = (LinearLayout) LayoutInflater.from(ExitActivity.this).inflate(R.layout.ad_unit, nativeAdContainer, false);
            // Inflated with attachToRoot false so layout params come from the container, then
            // added explicitly here.
            nativeAdContainer.addView(adViewLayout);
            TextView nativeAdTitle = adViewLayout.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adViewLayout.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adViewLayout.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            // Download and display the cover image.
            nativeAdMedia.setNativeAd(nativeAd);

            // Add the AdChoices icon
            LinearLayout adChoicesContainer = dialog.findViewById(R.id.ad_choices_container);

            // The AdChoices container is looked up through the dialog, whose view tree now also
            // holds the inflated ad layout.
            AdChoicesView adChoicesView = new AdChoicesView(ExitActivity.this, nativeAd, true);
            adChoicesContainer.addView(adChoicesView);
            Log.e("native_ad_container", "native_ad_container");
            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and the call-to-action respond to clicks, while the whole container
            // is registered with the ad.
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            Log.e("native_ad_container", "native_ad_container");
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network the info is null and the result is false.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
    /*============================================================================*/
    //FB Native Ads Code End
    /*============================================================================*/

    @Override
    public void onItemClick(int position) {
        try {
            // With no loaded entries, a tap does nothing.
            if (list == null || list.size() == 0) {

            } else {
                // The position comes from an adapter built over this same list, so it refers to
                // the sorted order.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(position).getAppURL()));
                startActivity(viewIntent);
            }
        } catch (ActivityNotFoundException e) {
            // When no installed app can open the URL, the exception message is shown as a toast
            // and the activity keeps running.
            Toast.makeText(ExitActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
