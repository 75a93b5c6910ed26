/*
 * Runs the app's launch path without a device. It asks the package manager for the launcher
 * intent, builds that activity, advances the clock 5 seconds so the splash starts its next screen,
 * builds that screen and prints the grid it shows. launch turns an intent into a built activity,
 * which works only for intents that name their component class.
 */
package com.obvenix.xrayscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a launcher does, with Robolectric as the Android host, and prints the entries
 * of the home grid. Left out of the test run; README gives its command: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launch);
        // Five seconds is the splash delay that HomeTest checks. A shorter wait leaves
        // getNextStartedActivity null, and launch then fails on the null intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity home = launch(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(home.getClass().getSimpleName() + " shows: " + HomeTest.grid(home));
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Class.forName needs the explicit class name, and asSubclass throws ClassCastException if
        // the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Started " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
