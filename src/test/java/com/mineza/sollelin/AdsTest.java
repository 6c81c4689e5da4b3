package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.activity.splash.SplashActivity;
import com.mineza.sollelin.ui.rewardAd.RewardAdActivity;
import com.mineza.sollelin.ui.rewardAd.RewardAdType;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.AppPref;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.AdConfigList;
import com.mineza.sollelin.utils.SdkConstant;
import com.mineza.sollelin.data.pay.SubscribeVipPojo;
import com.mineza.sollelin.data.pay.VipPriceItem;

import app.net.api.AdApi;
import app.net.api.VipApi;

/**
 * A later launch shows a free user the splash ad before the main screen and reports its eCPM; a
 * reward ad plays to its end and the server pays its diamonds; a paid VIP goes straight to the main screen;
 * an ad slot that the app doesn't know is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends LoggedInTestBase {

    /** A later launch (no privacy dialog); returns whether the splash showed an ad on its way to the main screen. */
    private static boolean launchShowsAnAd() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Intent[] next = new Intent[1];
        boolean[] ad = new boolean[1];
        assertTrue(idleUntil(() -> {
            ad[0] |= GameTabTest.texts(splash.binding.adContainer).contains("广告");
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        }, 20000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return ad[0];
    }

    @Test
    public void freeUsersSeeAdsAndGetRewardsAndVipsSeeNoSplashAd() throws Exception {
        // an ad slot that the app doesn't know is skipped, and the server's other slots are still applied
        SdkConstant.sdkTag = null;
        HttpResponse<AdConfigList> config = new Gson().fromJson("{\"code\": 1200, \"data\": {\"list\": ["
                + "{\"channel\": \"6\", \"adpName\": \"HM-ADP-XX\", \"adSdk\": \"YLH\", \"adpId\": \"new-slot\"},"
                + "{\"channel\": \"6\", \"adpName\": \"HM-ADP-CP\", \"adSdk\": \"YLH\", \"adpId\": \"stub-interstitial\"}]}}",
                new TypeToken<HttpResponse<AdConfigList>>() {}.getType());
        AppPref.saveAdConfigList(config);
        assertEquals("stub-interstitial", SdkConstant.sdkTag);
        login("13800000061");
        AppPref.agreement.set(true); // a later launch: the privacy terms were agreed before
        assertTrue(launchShowsAnAd());
        assertTrue(idleUntil(() -> server.records("ad").stream().anyMatch(r -> r.getAsJsonObject().has("ecpm")), 15000));
        // the main screen shows the free user its full-screen ad, which a tap closes
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] ad = new View[1];
        assertTrue(idleUntil(() -> { ArrayList<View> l = new ArrayList<>(); main.getWindow().getDecorView().findViewsWithText(l, "广告", View.FIND_VIEWS_WITH_TEXT);
            return (ad[0] = l.stream().filter(v -> "广告".contentEquals(((TextView) v).getText())).findFirst().orElse(null)) != null; }, 10000));
        ad[0].performClick();
        assertNull(ad[0].getParent());
        ShadowDialog.reset(); // the main screen's own dialogs aren't the next launch's

        int before = offMain(() -> AdApi.instance.getIntegralTotal().execute().body()).data.getIntegral();
        ActivityController<RewardAdActivity> reward = Robolectric.buildActivity(RewardAdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewardAdActivity.class).putExtra("reward_type", RewardAdType.PersonalCenter)).setup();
        assertTrue(idleUntil(() -> reward.get().isFinishing(), 20000));
        reward.destroy();
        for (int i = 0; i < 50 && offMain(() -> AdApi.instance.getIntegralTotal().execute().body()).data.getIntegral() == before; i++) idleUntil(() -> false, 200);
        assertTrue(offMain(() -> AdApi.instance.getIntegralTotal().execute().body()).data.getIntegral() > before);

        // a paid VIP: an order that the payment provider reports paid (a test's own call)
        VipPriceItem plan = offMain(() -> VipApi.service.getVipPriceList().execute().body()).data.get("list").get(0);
        SubscribeVipPojo order = new SubscribeVipPojo(plan);
        order.payType = 1;
        server.notifyPaid(offMain(() -> VipApi.service.subscribeVip(order).execute().body()).data.orderId);
        offMain(() -> AppPref.fetchSelfInfo("test"));
        assertFalse(launchShowsAnAd());
    }
}
