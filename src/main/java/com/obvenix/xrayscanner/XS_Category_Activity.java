/*
 * Lets the user pick a body part from six buttons and opens XS_ScannerActivity with that button's
 * label in the "type1" extra. onCreate shows the shared interstitial held by XS_SplashActivity if
 * one exists, and loads two 320x50 Facebook banners into their own containers. It then binds each
 * button to a listener that builds the same kind of intent. The right hand, skull and left foot
 * listeners also show the shared interstitial after starting the scanner, and the other three do
 * not. onDestroy frees both banner views that onCreate created.
 */
package com.obvenix.xrayscanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

public class XS_Category_Activity extends AppCompatActivity {

    public int RESULT_CANCELLED = 1;
    //Declare the buttons names
    Button left_hand;
    Button right_hand;
    Button chest;
    Button skull;
    Button left_foot;
    Button right_foot;

    //Facebook Ad
    private NativeAd nativeAd;
    private AdView adView, adView2;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_);

        if (XS_SplashActivity.fbinterstitialAd != null) {
            XS_SplashActivity.fbinterstitialAd.show();
        }

        /*============================================================================*/
        //FB Banner Ads Code Start
        /*============================================================================*/

        RelativeLayout adContainer = findViewById(R.id.fbbanneradcat_1);
        // Both banners use the same placement id from resources, each with its own AdView and
        // container; loadAd starts an asynchronous request.
        adView = new AdView(this, getString(R.string.fbbanner), AdSize.BANNER_320_50);
        adContainer.addView(adView);
        adView.loadAd();

        RelativeLayout adContainer2 = findViewById(R.id.fbbanneradcat_2);
        adView2 = new AdView(this, getString(R.string.fbbanner), AdSize.BANNER_320_50);
        adContainer2.addView(adView2);
        adView2.loadAd();


        /*============================================================================*/
        //FB Banner Ads Code End
        /*============================================================================*/
        this.left_hand = findViewById(R.id.left_hand);
        this.right_hand = findViewById(R.id.right_hand);
        this.chest = findViewById(R.id.chest);
        this.skull = findViewById(R.id.skull);
        this.left_foot = findViewById(R.id.left_foot);
        this.right_foot = findViewById(R.id.right_foot);

        //Go to XS_ScannerActivity with the button text as the "type1" extra
        this.left_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XS_Category_Activity.this, XS_ScannerActivity.class);
                // The extra carries the button's displayed text, so changing a label in the layout
                // changes the value the scanner receives.
                intent.putExtra("type1", XS_Category_Activity.this.left_hand.getText().toString());
                startActivity(intent);
            }
        });

        this.right_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XS_Category_Activity.this, XS_ScannerActivity.class);
                intent.putExtra("type1", XS_Category_Activity.this.right_hand.getText().toString());
                startActivity(intent);
                // The interstitial is shown only after startActivity has been called, and only if
                // XS_SplashActivity still holds one.
                if (XS_SplashActivity.fbinterstitialAd != null) {
                    XS_SplashActivity.fbinterstitialAd.show();
                }
            }
        });

        this.chest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XS_Category_Activity.this, XS_ScannerActivity.class);
                intent.putExtra("type1", XS_Category_Activity.this.chest.getText().toString());
                startActivity(intent);
            }
        });

        this.skull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XS_Category_Activity.this, XS_ScannerActivity.class);
                intent.putExtra("type1", XS_Category_Activity.this.skull.getText().toString());
                startActivity(intent);
                if (XS_SplashActivity.fbinterstitialAd != null) {
                    XS_SplashActivity.fbinterstitialAd.show();
                }
            }
        });

        this.left_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XS_Category_Activity.this, XS_ScannerActivity.class);
                intent.putExtra("type1", XS_Category_Activity.this.left_foot.getText().toString());
                startActivity(intent);
                if (XS_SplashActivity.fbinterstitialAd != null) {
                    XS_SplashActivity.fbinterstitialAd.show();
                }
            }
        });

        this.right_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XS_Category_Activity.this, XS_ScannerActivity.class);
                intent.putExtra("type1", XS_Category_Activity.this.right_foot.getText().toString());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Both banners are created unconditionally in onCreate, so they are destroyed here without
        // null checks.
        adView.destroy();
        adView2.destroy();
        super.onDestroy();
    }
}
