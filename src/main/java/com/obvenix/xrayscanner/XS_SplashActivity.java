/*
 * Shows the splash layout for five seconds while loading a full-screen interstitial, then opens
 * the main screen and finishes itself. The interstitial is kept in a static field so the main
 * screen can show it, and it reloads after each dismissal.
 */
package com.obvenix.xrayscanner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class XS_SplashActivity extends AppCompatActivity {
    /**
     * Shared with XS_MainActivity, which calls show on it when it is not null.
     */
    public static InterstitialAd fbinterstitialAd;

    /**
     * Delay in milliseconds: 5000 ms is five seconds before the main screen opens.
     */
    private static int SPLASH_TIME_OUT = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        showFullFbAd();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(
                        XS_SplashActivity.this,
                        XS_MainActivity.class);
                startActivity(i);
                // Finishing removes the splash from the back stack.
                XS_SplashActivity.this.finish();
            }
        }, SPLASH_TIME_OUT);
    }
    private void showFullFbAd() {

        fbinterstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
        fbinterstitialAd.loadAd();
        fbinterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading after dismissal prepares another ad for a later show call.
                fbinterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("MyLog", "onError: " + adError.getErrorMessage());
                Log.e("errror", ":" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

}
