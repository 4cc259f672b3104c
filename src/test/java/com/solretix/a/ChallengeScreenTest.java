/*
 * Robolectric tests of NativeChallengeActivity. JUnit makes a new test instance for each method,
 * so every test drives its own activity that was already taken through setup(). Most tests drain
 * the main looper before interacting, so that work posted during setup has run. The tests check
 * that the details and info indicators toggle their panels and end icons, that the action button
 * locks the screen until posted work releases it, that focusing the input raises the soft
 * keyboard, and that cancel logs an event and finishes with RESULT_CANCELED.
 */
package com.solretix.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ui.resources.drawable.ChallengeIcons;

@RunWith(RobolectricTestRunner.class)
public class ChallengeScreenTest {

    private final NativeChallengeActivity screen = Robolectric.buildActivity(NativeChallengeActivity.class).setup().get();

    /**
     * Returns the resource id of the end-position drawable, which is index 2 of start, top, end
     * and bottom in getCompoundDrawablesRelative. details true reads the details indicator and
     * false reads the info indicator.
     */
    private static int endIcon(NativeChallengeActivity screen, boolean details) {
        return shadowOf((details ? NativeChallengeActivity.getDetailsIndicator(screen) : NativeChallengeActivity.getInfoIndicator(screen))
                .getCompoundDrawablesRelative()[2]).getCreatedFromResId();
    }

    @Test
    public void detailsAndHelpOpenAndCloseWithTheirIndicators() {
        // Runs the tasks that setup posted to the main looper before the first click.
        shadowOf(Looper.getMainLooper()).idle();
        NativeChallengeActivity.getDetailsIndicator(screen).performClick();
        assertEquals(View.VISIBLE, NativeChallengeActivity.getDetailsPanel(screen).getVisibility());
        assertEquals(ChallengeIcons.expandedIndicator, endIcon(screen, true));
        // A second tap on the same indicator must undo the first, so this checks a toggle and not
        // a one-way open.
        NativeChallengeActivity.getDetailsIndicator(screen).performClick();
        assertEquals(View.GONE, NativeChallengeActivity.getDetailsPanel(screen).getVisibility());
        assertEquals(ChallengeIcons.collapsedIndicator, endIcon(screen, true));

        NativeChallengeActivity.getInfoIndicator(screen).performClick();
        assertEquals(View.VISIBLE, NativeChallengeActivity.getInfoPanel(screen).getVisibility());
        assertEquals(ChallengeIcons.expandedIndicator, endIcon(screen, false));
    }

    @Test
    public void actionLocksTheScreenAndHandsItBack() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, NativeChallengeActivity.getProgressOverlay(screen).getVisibility());
        NativeChallengeActivity.getActionButton(screen).performClick();
        // The runnable runs directly, without a looper pass, so the locked state can be asserted
        // before anything it or the click posted has run.
        new HideChallengeRunnable(screen).run();
        assertFalse(NativeChallengeActivity.getActionButton(screen).isEnabled());
        // FLAG_NOT_TOUCHABLE blocks every touch on the window, not just the button.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        // This idle runs the posted release, which must re-enable the button and clear the flag
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeChallengeActivity.getActionButton(screen).isEnabled());
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void focusOnTheInputShowsTheKeyboard() {
        shadowOf(Looper.getMainLooper()).idle();
        NativeChallengeActivity.getChallengeInput(screen).requestFocus();
        // A second idle lets the focus handling post and run the keyboard request before the input
        // method shadow is asked.
        shadowOf(Looper.getMainLooper()).idle();
        InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Activity.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void cancelIsLoggedAndLeavesCancelled() {
        // No looper idle here, so the log entry and the finish must both happen within the click
        // itself.
        NativeChallengeActivity.getCancelButton(screen).performClick();
        // Only the first EventTracker entry is read, so the cancel must be the first event logged
        // under that tag.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.contains("Cancel pressed"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
