/*
 * Robolectric tests of the category flow. A category button starts the scanner, the scanner's
 * delayed runnable starts the photo screen with the derived type, and the photo screen draws one
 * of the ten chest images. The third test shares one interstitial through
 * XS_SplashActivity.fbinterstitialAd across three screens. show() acts only on a loaded ad and
 * then clears it, so the listener reloads the ad on every dismissal.
 */
package com.obvenix.xrayscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void leftHandIsScannedThenShownAsPhoto() {
        XS_Category_Activity category = HomeTest.open(XS_Category_Activity.class);
        // Each of the two banner containers must hold an AdView as its first child once setup has
        // finished.
        for (int banner : new int[]{R.id.fbbanneradcat_1, R.id.fbbanneradcat_2}) {
            RelativeLayout container = category.findViewById(banner);
            assertTrue(container.getChildAt(0) instanceof AdView);
        }
        category.findViewById(R.id.left_hand).performClick();
        Intent scan = shadowOf(category).getNextStartedActivity();
        assertEquals(XS_ScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("Left Hand", scan.getStringExtra("type1"));

        // Building the scanner with the captured intent gives it the same type1 extra that the
        // category screen sent.
        XS_ScannerActivity scanner = Robolectric.buildActivity(XS_ScannerActivity.class, scan).setup().get();
        // Advances the paused main looper by the scanner's 3000 ms delay, so its posted runnable
        // runs and the photo intent can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent photo = shadowOf(scanner).getNextStartedActivity();
        assertEquals(XS_Photo_Activity.class.getName(), photo.getComponent().getClassName());
        assertEquals("lefthand", photo.getStringExtra("type"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void photoShowsOneOfTheTenImagesOfThePart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XS_Photo_Activity.class).putExtra("type", "chest");
        XS_Photo_Activity photo = Robolectric.buildActivity(XS_Photo_Activity.class, intent).setup().get();
        // Reads the resource id that the shown drawable was created from. The image view has the
        // id lefthand even when the chest is shown.
        int shown = shadowOf(((ImageView) photo.findViewById(R.id.lefthand)).getDrawable()).getCreatedFromResId();
        List<Integer> chest = Arrays.asList(R.drawable.c_0, R.drawable.c_1, R.drawable.c_2, R.drawable.c_3, R.drawable.c_4,
                R.drawable.c_5, R.drawable.c_6, R.drawable.c_7, R.drawable.c_8, R.drawable.c_9);
        // Only membership among the ten ids is checked, because the test does not fix which image
        // is picked.
        assertTrue(chest.contains(shown));
    }

    @Test
    public void screensShowTheSharedInterstitialOnEntry() {
        final int[] displayed = {0};
        XS_SplashActivity.fbinterstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication(), "test");
        XS_SplashActivity.fbinterstitialAd.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
                displayed[0]++;
            }

            public void onInterstitialDismissed(Ad ad) {
                // Reloading posts another onAdLoaded, so once open() idles the looper, the next
                // screen's show() finds the ad loaded again.
                XS_SplashActivity.fbinterstitialAd.loadAd();
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        // loadAd only posts onAdLoaded to the main looper, so the idle on the next line has to run
        // before the first screen calls show().
        XS_SplashActivity.fbinterstitialAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        for (Class<? extends Activity> screen : Arrays.asList(XS_MainActivity.class, XS_Category_Activity.class, ExitActivity.class)) {
            HomeTest.open(screen);
        }
        // One display per screen: a screen that skipped show(), or that ran before the reload
        // arrived, lowers this count.
        assertEquals(3, displayed[0]);
    }
}
