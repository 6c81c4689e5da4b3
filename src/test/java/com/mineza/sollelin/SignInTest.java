/*
 * Logs in, opens pager index 1 and waits for the ActionFragment's button l to show the sign-in
 * label. A first click must show a DiamondRewardDialog, set total n to 10 and switch the button to
 * the done label. A second click must only toast that done label. Direct server calls then confirm
 * that a further sign-in fails and that the total stays 10.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.fragment.action.ActionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog2.DiamondRewardDialog;
import app.net.api.AdApi;

/** The activity tab: a daily sign-in adds diamonds to the total once; the same day it is refused. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends LoggedInTestBase {

    @Test
    public void signingInTwiceADayAddsDiamondsOnce() throws Exception {
        login("13800000092");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.viewPager.setCurrentItem(1);
        ActionFragment[] tab = new ActionFragment[1];
        assertTrue(idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ActionFragment) tab[0] = (ActionFragment) f;
            return tab[0] != null && "立即签到".contentEquals(tab[0].binding.l.getText());
        }, 10000));
        // Thread.sleep passes 1.2 seconds of wall-clock time before the click, which idling the
        // looper does not do.
        Thread.sleep(1200);
        tab[0].binding.l.performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DiamondRewardDialog && d.isShowing()), 10000));
        assertTrue(idleUntil(() -> "10".contentEquals(tab[0].binding.n.getText()) && "今日签到完成".contentEquals(tab[0].binding.l.getText()), 10000));

        Thread.sleep(1200);
        tab[0].binding.l.performClick();
        assertTrue(idleUntil(() -> "今日签到完成".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // Direct API calls run off the main thread on the logged-in session: signIn must report
        // failure, and the integral total must still be 10.
        assertFalse(offMain(() -> AdApi.instance.signIn().execute().body()).isSucceed());
        assertEquals(10, offMain(() -> AdApi.instance.getIntegralTotal().execute().body()).data.getIntegral());
    }
}
