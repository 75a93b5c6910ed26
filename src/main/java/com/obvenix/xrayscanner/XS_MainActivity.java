/*
 * Hosts the home screen. It shows the splash screen's interstitial if one exists, starts OneSignal
 * push handling, and keeps a four-column grid in step with the "uploads/" node of Firebase
 * Realtime Database, sorted by app position. Tapping a grid cell opens that entry's app URL, the
 * start image opens the category screen, and a native ad is loaded into its container only when a
 * network is connected. The database listener and the native ad are created in onCreate and
 * released in onDestroy. The listener fills the shared list and onItemClick reads it, so adapter
 * positions are list indexes.
 */
package com.obvenix.xrayscanner;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obvenix.xrayscanner.firebase.ImageUploadInfo;
import com.obvenix.xrayscanner.firebase.RecyclerViewAdapter;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Passed as the click callback to each RecyclerViewAdapter built from a database snapshot.
 */
public class XS_MainActivity extends AppCompatActivity implements RecyclerViewAdapter.RecyclerClick {
    ImageView start;

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    /**
     * Filled only by the database listener; onItemClick indexes into it with adapter positions, so
     * its order must match what the adapter shows.
     */
    List<ImageUploadInfo> list = new ArrayList<>();
    DatabaseReference databaseReference;
    /**
     * Kept so onDestroy can detach the same listener it registered.
     */
    ValueEventListener valueEventListener;

    /**
     * Null until loadFbNativeAd runs while online; onDestroy checks for null before destroying it.
     */
    private NativeAd nativeAd;
    private LinearLayout adViewLayout,nativeAdContainer;

    public int RESULT_CANCELLED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The static interstitial is created by the splash screen; it is null if this screen
        // starts without the splash having run.
        if (XS_SplashActivity.fbinterstitialAd != null) {
            XS_SplashActivity.fbinterstitialAd.show();
        }
        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications, and each receipt is also passed to ExampleNotificationReceivedHandler for
        // logging.
        OneSignal.startInit(this).setNotificationReceivedHandler(new ExampleNotificationReceivedHandler()).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        recyclerView = findViewById(R.id.recyclerView);

        // Setting the property of RecyclerView as HasFixedSize TRUE.
        recyclerView.setHasFixedSize(true);

        // Setting up a four-column grid layout for RecyclerView.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // Setting up Firebase DB Reference.
        databaseReference = FirebaseDatabase.getInstance().getReference("uploads/");
        FirebaseApp.initializeApp(getApplicationContext());

        // Adding Add Value Event Listener to databaseReference.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Rebuild from the full snapshot so repeated updates do not duplicate entries.
                list.clear();
                // Each child under uploads/ is mapped to one ImageUploadInfo by Firebase's bean
                // mapping.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    ImageUploadInfo imageUploadInfo = postSnapshot.getValue(ImageUploadInfo.class);

                    list.add(imageUploadInfo);
                }
                // Sorts ascending by the numeric value of appPosition, so entries with positions
                // 3, 1, 2 display as 1, 2, 3; equal positions keep their snapshot order because
                // Collections.sort is stable.
                Collections.sort(list, new Comparator<ImageUploadInfo>() {
                    @Override
                    public int compare(ImageUploadInfo a1, ImageUploadInfo a2) {
                        return Integer.valueOf(a1.getAppPosition()).compareTo(Integer.valueOf(a2.getAppPosition()));
                    }
                });
                for (ImageUploadInfo uploadInfo : list) {
                    Log.d("MyLog", " All Data  " + uploadInfo.getImageName() + " \n " + uploadInfo.getAppURL());
                }
                // A new adapter is created on each update rather than notifying the old one, and
                // it holds the same list instance that onItemClick reads.
                adapter = new RecyclerViewAdapter(getApplicationContext(), list, XS_MainActivity.this);

                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Cancellation is only logged; the grid keeps whatever it last showed.
                Log.d("MyLog", "onCancelled: " + databaseError.getMessage());
            }
        });

        // Must be found before loadFbNativeAd, which sets its visibility and later adds the ad
        // views to it.
        nativeAdContainer = findViewById(R.id.native_ad_containerstartmai);
        loadFbNativeAd();
        start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XS_MainActivity.this, XS_Category_Activity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching here stops snapshot callbacks from rebuilding the adapter for a destroyed
        // activity.
        databaseReference.removeEventListener(valueEventListener);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Logs each received notification's ID, plus the "customkey" value when the payload's
     * additional data holds one.
     */
    private class ExampleNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            String notificationID = notification.payload.notificationID;

            String customKey;

            Log.d("OneSignalExample", "NotificationID received: " + notificationID);

            if (data != null) {
                // optString with a null fallback yields null when the key is absent, so the second
                // log is skipped in that case.
                customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item starts an external intent and returns true; any other item falls
        // through to the superclass.
        switch (item.getItemId()) {
            case R.id.more:
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(i);
                return true;
            case R.id.rate:
                // Builds the store listing link from this app's own package name.
                String link = "http://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent);
                return true;
            case R.id.share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject/Title");
                sendIntent.putExtra(Intent.EXTRA_TEXT, " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                // A chooser lets the user pick which app sends the plain-text message.
                startActivity(Intent.createChooser(sendIntent, "Choose sharing method"));
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen and finishes this activity, so it is not kept on the back
        // stack behind it.
        Intent intent = new Intent(getApplicationContext(), ExitActivity.class);
        startActivity(intent);
        XS_MainActivity.this.finish();

    }

    @Override
    public void onItemClick(int position) {
        try {
            // Does nothing while the list is empty, for example before the first snapshot arrives;
            // if no app can handle the URL, the exception message is shown in a toast.
            if (list != null && list.size() != 0) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(position).getAppURL()));
                startActivity(viewIntent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when there is an active network that reports itself connected;
     * getActiveNetworkInfo returns null when no network is active.
     */
    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }



    /**
     * Builds the native ad's views once loading succeeds; errors, clicks and impressions get no
     * handling.
     */
    class NativeAdEventListener implements AdListener {

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false and then added explicitly, so the container's
            // layout params apply without attaching the view twice.
            adViewLayout = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(adViewLayout);

            // Create native UI using the ad metadata.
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
            LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
            adChoicesContainer.addView(adChoicesView);
            Log.e("native_ad_container","native_ad_container");

            // Register the title and call-to-action as the clickable views.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The whole container is registered with the ad, but only the title and call-to-action
            // are clickable.
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            Log.e("native_ad_container","native_ad_container");
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }

    private void loadFbNativeAd() {
        // When offline, the container is hidden and no ad object is created; the check runs only
        // from onCreate, so connecting later loads no ad until the activity is recreated.
        if (isOnline()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            // Instantiate a NativeAd object.
            nativeAd = new NativeAd(getApplicationContext(), getString(R.string.fbnative));

            // Set a listener to get notified when the ad was loaded.
            nativeAd.setAdListener(new NativeAdEventListener());

            // Initiate a request to load an ad.
            nativeAd.loadAd();
        } else {
            Log.e("nativeAdContainer", "GONE");
            nativeAdContainer.setVisibility(View.GONE);
        }
    }
}
