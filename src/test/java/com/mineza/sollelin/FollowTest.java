package com.mineza.sollelin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.bean.LoginResp;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.ItemsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import com.mineza.sollelin.avtivity.MyAttentionActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import app.data.AppPref;
import app.net.api.AccountApi;
import app.net.api.GameApi;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.util.CryptoUtils;

/** Game details show the game; following it there puts it in the followed list, where unfollowing takes it out; a followed game of the slow list is named there too, and the list opens before any game list is kept. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends AppTestBase {

    @Test
    public void detailsShowTheGameAndFollowingIt() throws Exception {
        MainActivity main = GameTabTest.startMain();
        String mobile = "13800000002";
        String encrypted = offMain(() -> CryptoUtils.aesEncryptEcb(mobile, ApiHeaders.getDeviceId()));
        offMain(() -> AccountApi.instance.requestValidateCode(encrypted).execute().body());
        Map<String, Object> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("validateCode", server.lastCode(mobile));
        HttpResponse<LoginResp> in = offMain(() -> AccountApi.instance.loginNoLogin(login).execute().body());
        AppPref.saveLogin(in.data.accountToken, String.valueOf(in.data.uid));

        ItemsBean item = new ItemsBean();
        item.setId(1001);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class).putExtra("gameData", new com.google.gson.Gson().toJson(item));
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, open).setup().get();
        assertTrue(idleUntil(() -> GameTabTest.texts(details.binding.getRoot()).contains("星际远征")
                && "关注".equals(details.binding.appName.getText().toString()), 10000));
        details.binding.appIcon.performClick();
        idleUntil(() -> false, 1000);

        assertTrue(offMain(() -> GameApi.instance.getFollowList().execute().body()).data.getList().stream().anyMatch(f -> f.getGameId() == 1001));

        // the free user's full-screen ad, over the main screen since the start, is tapped away; then
        // the My tab's menu row 我的关注, tapped, opens the followed list
        assertTrue(idleUntil(() -> labelled(main.getWindow().getDecorView(), "广告") != null, 10000));
        tap(main.getWindow().getDecorView(), "广告");
        main.binding.viewPager.setCurrentItem(3, false);
        idleUntil(() -> false, 600);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tap(main.getWindow().getDecorView(), "我的关注");
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 5000));
        MyAttentionActivity followed = Robolectric.buildActivity(MyAttentionActivity.class, next[0]).setup().get();
        assertTrue(idleUntil(() -> GameTabTest.texts(followed.binding.recyclerView).contains("星际远征"), 10000));
        followed.binding.recyclerView.getChildAt(0).findViewById(R.id.btn_attention).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(idleUntil(() -> !GameTabTest.texts(followed.binding.getRoot()).contains("星际远征"), 10000));
        assertTrue(offMain(() -> GameApi.instance.getFollowList().execute().body()).data.getList().isEmpty());

        // a followed game of the server's slow list is named there too, once the game list that
        // the older screens read (kept by the accelerate tab) holds it
        offMain(() -> GameApi.instance.followGame(1003).execute()); // 龙之旅途
        assertTrue(idleUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("AllGameData", 0).getString("AllGameBean", "").contains("龙之旅途"), 15000));
        MyAttentionActivity again = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        assertTrue(idleUntil(() -> GameTabTest.texts(again.binding.recyclerView).contains("龙之旅途"), 10000));

        // with no game list kept yet (a first start, before it arrives) the followed list still opens, its row unnamed
        RuntimeEnvironment.getApplication().getSharedPreferences("AllGameData", 0).edit().remove("AllGameBean").commit();
        MyAttentionActivity early = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        assertTrue(idleUntil(() -> early.binding.recyclerView.getChildCount() == 1, 10000));
    }
}
