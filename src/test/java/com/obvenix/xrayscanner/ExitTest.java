/*
 * Robolectric tests of the exit screen. Its grid comes from the same database file as the home
 * grid. The first Back opens a dialog holding a native ad, and the dialog's buttons and a second
 * Back decide where the app goes next. The last test destroys the screen and replays the file with
 * DatabaseReference.changed(), to check that the screen no longer follows the database.
 */
package com.obvenix.xrayscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void firstBackAsksThenSecondBackReturnsHome() throws Exception {
        HomeTest.useDatabase();
        ExitActivity exit = HomeTest.open(ExitActivity.class);
        // The keys a, b and c hold positions 10, 2 and 1, so this order proves the grid is sorted
        // by position and not by key.
        assertEquals("one, two, ten", HomeTest.grid(exit));
        ((RecyclerView) exit.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        // Child 2 is "ten", so the view intent carries that entry's appURL.
        assertEquals("https://example.com/10", shadowOf(exit).getNextStartedActivity().getDataString());

        exit.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, ((LinearLayout) dialog.findViewById(R.id.native_ad_container)).getChildCount());
        assertFalse(exit.isFinishing());

        dialog.findViewById(R.id.tvNo).performClick();
        Intent developer = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", developer.getDataString());
        assertFalse(dialog.isShowing());

        // With the dialog already dismissed, this Back finishes the screen and starts home instead
        // of asking again.
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        assertEquals(XS_MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void yesInTheDialogFinishes() {
        ExitActivity exit = HomeTest.open(ExitActivity.class);
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(exit.isFinishing());
        // Yes only finishes the screen, whereas the second Back in the previous test also starts
        // home.
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void leftExitScreenStopsFollowingTheDatabase() throws Exception {
        HomeTest.useDatabase();
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged adapter reference after the replay is what this test takes as proof that no
        // onDataChange reached the destroyed screen.
        RecyclerView.Adapter shown = controller.get().adapter;
        assertNotNull(shown);
        controller.pause().stop().destroy();
        // Replays the file to each listener still registered. A listener removed on destroy is
        // skipped, and any post already queued for it is dropped.
        DatabaseReference.changed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, controller.get().adapter);
    }
}
