/*
 * On first launch the splash shows the privacy dialog; agreeing sets the agreement preference, and
 * the splash must start exactly one MainActivity. That activity is built from the captured intent.
 * The test then checks that the pager has four pages, that each of the four fragment classes is
 * attached with a view, and that the pager starts on index 2.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mineza.sollelin.fragment.AccelerateFragment;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.activity.splash.SplashActivity;
import com.mineza.sollelin.ui.fragment.action.ActionFragment;
import com.mineza.sollelin.ui.fragment.game.GameFragment;
import com.mineza.sollelin.ui.fragment.my.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.AppPref;

/** The start: the privacy dialog on first launch, agreed, then the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void agreeingOpensMainWithItsFourTabs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btnAgree).performClick();
        assertTrue(AppPref.agreement.get());

        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 20000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // A second 3-second poll must time out, which shows that no second start follows.
        assertFalse(idleUntil(() -> shadowOf(splash).getNextStartedActivity() != null, 3000)); // one main screen

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The result is ignored; the wait only gives the pager time to attach its fragments, which
        // the loop below asserts.
        idleUntil(() -> main.getSupportFragmentManager().getFragments().size() == 4, 5000);
        Class<?>[] tabs = {GameFragment.class, ActionFragment.class, AccelerateFragment.class, MyFragment.class};
        assertEquals(4, main.binding.viewPager.getAdapter().getItemCount());
        for (Class<?> tab : tabs) {
            Fragment shown = null;
            // Any attached instance of the class satisfies the check; if there are several, the
            // last one wins.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (tab.isInstance(f)) shown = f;
            assertNotNull(tab.getSimpleName(), shown);
            assertNotNull(tab.getSimpleName(), shown.getView());
        }
        // The pager opens on index 2, not on the first page.
        assertEquals(2, main.binding.viewPager.getCurrentItem());
    }
}
