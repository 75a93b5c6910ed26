/*
 * Robolectric tests of the splash and home screens, together with helpers that the other test
 * classes share. useDatabase writes a JSON file and points the firebase.database.file property at
 * it. open builds an activity and idles the main looper so that posted database and ad callbacks
 * run. grid reads the visible row texts. The property is process-wide and never reset, so a test
 * that relies on particular entries must call useDatabase, or set the property itself, before
 * opening a screen.
 */
package com.obvenix.xrayscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Points the database at a file holding entries at positions 10, 2 and 1, in that key order. */
    static void useDatabase() throws Exception {
        // Each call makes a fresh temporary file, deleted when the JVM exits, so one test's data
        // never overwrites a file that another test reads.
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"uploads\": {"
                + "\"a\": {\"imageName\": \"ten\", \"appURL\": \"https://example.com/10\", \"appPosition\": \"10\"},"
                + "\"b\": {\"imageName\": \"two\", \"appURL\": \"https://example.com/2\", \"appPosition\": \"2\"},"
                + "\"c\": {\"imageName\": \"one\", \"appURL\": \"https://example.com/1\", \"appPosition\": \"1\"}}}").getBytes());
        // DatabaseReference reads this path on every read, so the setting applies to every screen
        // opened afterwards and to changed().
        System.setProperty("firebase.database.file", file.getPath());
    }

    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Database answers and ad loads arrive as posts to the main looper, and idling runs them
        // so the returned screen already shows their results.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts that the grid shows, in order. */
    static String grid(Activity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        List<CharSequence> names = new ArrayList<>();
        // Only rows attached as children are read, which covers every row while the list is this
        // short.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Each row view is itself the TextView, matching the cast in RecyclerViewAdapter's
            // holder.
            names.add(((TextView) recyclerView.getChildAt(i)).getText());
        }
        // No rows gives "", which the unreadable-database test relies on.
        return TextUtils.join(", ", names);
    }

    @Test
    public void splashOpensHomeAfterFiveSeconds() {
        XS_SplashActivity splash = Robolectric.buildActivity(XS_SplashActivity.class).setup().get();
        assertNotNull(XS_SplashActivity.fbinterstitialAd);
        // 4900 ms and then 100 ms more pins the home screen's start to exactly 5000 ms: nothing
        // starts earlier, and it does start at that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(XS_MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gridIsSortedByPositionAndTapOpensTheEntry() throws Exception {
        useDatabase();
        XS_MainActivity home = open(XS_MainActivity.class);
        // Positions 10, 2 and 1 come out as one, two, ten because they are compared as numbers.
        // Comparing them as strings would give one, ten, two.
        assertEquals("one, two, ten", grid(home));
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/1", view.getDataString());
    }

    @Test
    public void tapWithNoAppToOpenItShowsToast() throws Exception {
        useDatabase();
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent, as happens here for a web URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        XS_MainActivity home = open(XS_MainActivity.class);
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Robolectric's ActivityNotFoundException carries the action as its message.
        assertEquals(Intent.ACTION_VIEW, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableDatabaseLeavesAnEmptyGridWhoseTapDoesNothing() {
        // A path that does not exist makes every read end in onCancelled, so no entries arrive and
        // the list stays empty.
        System.setProperty("firebase.database.file", "no-such-database.json");
        XS_MainActivity home = open(XS_MainActivity.class);
        assertEquals("", grid(home));
        // Position 0 of an empty list must neither start anything nor throw.
        home.onItemClick(0);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void recreatedHomeLeavesOnlyTheNewScreenFollowingTheDatabase() throws Exception {
        useDatabase();
        ActivityController<XS_MainActivity> controller = Robolectric.buildActivity(XS_MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        XS_MainActivity old = controller.get();
        RecyclerView.Adapter shown = old.adapter;
        // recreate() builds a new activity. The following changed() replays the file, and only the
        // new screen's listener may react, so the old screen's adapter stays as it was.
        controller.recreate();
        DatabaseReference.changed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, old.adapter);
        assertEquals("one, two, ten", grid(controller.get()));
    }

    @Test
    public void nativeAdShowsOnlineAndContainerIsGoneOffline() {
        LinearLayout container = open(XS_MainActivity.class).findViewById(R.id.native_ad_containerstartmai);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull(container.findViewById(R.id.native_ad_title));
        assertEquals(1, ((LinearLayout) container.findViewById(R.id.ad_choices_container)).getChildCount());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next screen built counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        container = open(XS_MainActivity.class).findViewById(R.id.native_ad_containerstartmai);
        assertEquals(View.GONE, container.getVisibility());
        // Offline, the container is both hidden and emptied, so no ad views are left behind in it.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void menuOpensStorePagesAndShares() {
        XS_MainActivity home = open(XS_MainActivity.class);
        // clickMenuItem runs the screen's options-menu handling for that id. Each click starts one
        // intent, and the intents are read back in order.
        shadowOf(home).clickMenuItem(R.id.more);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals("http://play.google.com/store/apps/details?id=com.obvenix.xrayscanner", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The leading space belongs to the text the screen builds for sharing.
        assertEquals(" Create By : https://play.google.com/store/apps/details?id=com.obvenix.xrayscanner", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void startOpensCategoriesAndBackOpensExit() {
        XS_MainActivity home = open(XS_MainActivity.class);
        home.findViewById(R.id.start).performClick();
        assertEquals(XS_Category_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Start leaves home in the back stack, while the Back below replaces it with the exit
        // screen.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void pushMessageReachesTheHandler() throws Exception {
        open(XS_MainActivity.class);
        // deliver posts to the handler that the screen registered through OneSignal init, so the
        // looper must idle before the log is read.
        OneSignal.deliver("{\"notificationID\": \"n-7\", \"additionalData\": {\"customkey\": \"v-7\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        String logs = "";
        // Joins every log line under this tag, so the expected text fixes both the messages and
        // their order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) {
            logs += item.msg + "\n";
        }
        assertEquals("NotificationID received: n-7\ncustomkey set with value: v-7\n", logs);
    }
}
