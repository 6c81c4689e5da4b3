/*
 * Logs in, earns diamonds twice through the API (the daily sign-in, then a redeem code) and opens
 * the records screen. The poll waits until the gained-records fragment has both entries and its
 * list has an adapter, then checks their order and the balance.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.mineza.sollelin.ui.activity.action.IntegralUseActivity;
import com.mineza.sollelin.ui.fragment.integral.IntegralMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.api.AdApi;

/** Diamond records: what the user gained is listed newest first, with the balance after each. */
@RunWith(RobolectricTestRunner.class)
public class DiamondRecordsTest extends LoggedInTestBase {

    @Test
    public void gainedDiamondsAreListed() throws Exception {
        login("13800000096");
        assertTrue(offMain(() -> AdApi.instance.signIn().execute().body()).isSucceed());
        assertTrue(offMain(() -> AdApi.instance.redeemCodes("WELCOME100").execute().body()).isSucceed());

        IntegralUseActivity records = Robolectric.buildActivity(IntegralUseActivity.class).setup().get();
        IntegralMessageFragment[] gained = new IntegralMessageFragment[1];
        assertTrue(idleUntil(() -> {
            for (Fragment f : records.getSupportFragmentManager().getFragments())
                if (f instanceof IntegralMessageFragment && ((IntegralMessageFragment) f).position == 0) gained[0] = (IntegralMessageFragment) f;
            return gained[0] != null && gained[0].messages.size() == 2 && gained[0].binding.recyclerView.getAdapter() != null;
        }, 10000));
        // Newest first, so the redeem code, earned after the sign-in, comes first.
        assertEquals("兑换码WELCOME100", gained[0].messages.get(0).integralMessage);
        // The balance after the newest entry already includes the sign-in gained before it.
        assertEquals(110, gained[0].messages.get(0).integralBalance);
        assertEquals("每日签到", gained[0].messages.get(1).integralMessage);
    }
}
