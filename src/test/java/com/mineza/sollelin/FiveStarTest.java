/*
 * Exercises the five-star prompt through AppPref's last-acceleration time and its had-choice flag.
 * The prompt helper sends the same MainActivity to the background and back, then looks the dialog
 * up by its tag, so each call gives the check one more return to the foreground. The steps cover
 * an acceleration too recent (10 minutes), one old enough (31 minutes) with the feedback button,
 * the recorded choice blocking later prompts, and the store button, and finish with commitAppraise
 * setting pendingTimestamp to -1.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.activity.my.qa.FeedbackActivity;
import com.mineza.sollelin.ui.view.alter.FiveStarDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.data.AppPref;

/** The five-star prompt, checked each time the app returns to the foreground: shown only 30 minutes after an acceleration and until the user chooses; its buttons open feedback or the store. */
@RunWith(RobolectricTestRunner.class)
public class FiveStarTest extends AppTestBase {

    /** The app goes to the background and comes back, as when the user switches to the game and back. */
    static FiveStarDialog prompt(ActivityController<MainActivity> controller) throws Exception {
        // Pause and stop, then restart and resume, as a trip to the background does; the dialog
        // has 3 s to appear, otherwise null is returned.
        MainActivity main = controller.pause().stop().get();
        controller.restart().resume();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("five_star_dialog") != null, 3000);
        return (FiveStarDialog) main.getSupportFragmentManager().findFragmentByTag("five_star_dialog");
    }

    @Test
    public void thePromptFollowsItsRuleAndItsButtonsOpenFeedbackAndTheStore() throws Exception {
        MessagesTest.login("13800000105");
        // Ten minutes ago is under the 30-minute threshold, so no prompt is expected.
        AppPref.lastAccFiveStarTime.set(System.currentTimeMillis() - 10 * 60000L);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(null, prompt(controller));

        AppPref.lastAccFiveStarTime.set(System.currentTimeMillis() - 31 * 60000L);
        FiveStarDialog dialog = prompt(controller);
        // The subtitle opens feedback and records the user's choice.
        dialog.binding.subtitle.performClick();
        assertTrue(AppPref.hadFiveStarChoice.get());
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Waits for the dialog to close, so the next lookup does not find this one.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("five_star_dialog") == null, 3000);
        assertEquals(null, prompt(controller));

        // Clearing the choice lets the prompt show again; the last acceleration is still 31
        // minutes back.
        AppPref.hadFiveStarChoice.set(false);
        prompt(controller).binding.go.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        ((App) main.getApplication()).commitAppraise();
        // Polled, because pendingTimestamp only reaches -1 once commitAppraise's work has
        // finished.
        assertTrue(idleUntil(() -> AppPref.pendingTimestamp == -1, 20000));
    }
}
