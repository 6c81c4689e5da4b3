/*
 * Logs in and installs a package named as WeChat, so that the VIP screen pays through it. It waits
 * for the two plans from the server, buys, and waits for the pay task. Next it hands
 * WXPayEntryActivity a user-cancel response in the intent shape the WeChat SDK reads. It then
 * expects a failure toast, a payReport with result -2 at the server, and no VIP on a fresh fetch
 * of the user's info.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.mineza.sollelin.ui.activity.pay.VipComboActivity;
import com.mineza.sollelin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.data.AppPref;

/** VIP plans come from the server, an order is made, WeChat comes back unpaid: the app reports it and says so. */
@RunWith(RobolectricTestRunner.class)
public class VipPayTest extends LoggedInTestBase {

    @Test
    public void anUnpaidWechatOrderLeavesTheUserWithoutVip() throws Exception {
        login("13800000091");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // One signature is enough for the package to be listed with signatures when WeChat is
        // looked up.
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        ActivityController<VipComboActivity> c = Robolectric.buildActivity(VipComboActivity.class).setup();
        VipComboActivity vip = c.get();
        // The plan list counts as loaded only when its adapter holds exactly two items.
        assertTrue(idleUntil(() -> vip.binding.comboList.getAdapter() != null && vip.binding.comboList.getAdapter().getItemCount() == 2, 10000));
        vip.binding.purchaseButton.performClick();
        assertTrue(idleUntil(() -> vip.payTask != null, 15000));
        // The condition is never true, so this only runs the loopers for the whole 2000 and lets
        // the order's remaining work finish. Its result is ignored.
        idleUntil(() -> false, 2000);

        // WeChat answers the app: the user left the payment unpaid
        PayResp resp = new PayResp();
        // ERR_USER_CANCEL is -2 in the WeChat SDK, the value the payReport check expects below.
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Bundle b = new Bundle();
        // toBundle writes the response's fields as extras, which the entry screen parses back into
        // a response.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=wx-stub-app";
        // The same content, SDK version and package go into the checksum extra as into their own
        // extras, so the message is self-consistent.
        Intent back = new Intent().putExtras(b).putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000D41)
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x27000D41, "com.tencent.mm"));
        // Only onCreate runs for the entry screen: the result must be handled there.
        Robolectric.buildActivity(WXPayEntryActivity.class, back).create();
        // Pausing and resuming the combo screen takes it through the return from WeChat.
        c.pause().resume();
        // The toast text means the payment failed.
        assertTrue(idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000));

        assertTrue(idleUntil(() -> !server.records("payReport").isEmpty(), 15000));
        JsonObject report = server.records("payReport").get(0).getAsJsonObject();
        // The reported result is the -2 of the user-cancel response.
        assertEquals(-2, report.get("result").getAsInt());
        // Fetches the user's info off the main thread, so selfInfo holds the server's latest
        // answer before it is read.
        offMain(() -> AppPref.fetchSelfInfo("test"));
        assertEquals(0, AppPref.selfInfo.getValue().getIsVip());
    }
}
