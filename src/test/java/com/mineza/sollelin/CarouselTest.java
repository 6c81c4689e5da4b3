package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.data.game.GameCarouselVosBean;
import com.mineza.sollelin.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.net.api.GameApi;
import app.util.GameUtils;

/** The server's banners: a web banner opens the web page with its address, on the game tab and on the accelerate tab, where a game's banner accelerates its game, as the game tab's accelerate banner does. */
@RunWith(RobolectricTestRunner.class)
public class CarouselTest extends AppTestBase {

    @Test
    public void aWebBannerOpensItsPage() throws Exception {
        List<GameCarouselVosBean> banners = offMain(() -> GameApi.instance.getCarousel().execute().body()).data.list;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameCarouselVosBean web = banners.get(1);
        assertEquals(2, web.getActionType());
        GameUtils.handleCarouselAction(host, web);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("WebViewActivity"));
        assertTrue(next.getStringExtra("url").endsWith("/stub/page/event"));
    }

    @Test
    public void theAccelerateTabsBannersOpenTheirPageAndAccelerateTheirGame() throws Exception {
        // the tab lists one game, a VIP's, with its region saved; the banner that accelerates a game is the third
        AccelerateTest.vipWithTheGame(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("GameRegionManager", 0).edit().putString("com.example.starquestGameRegionId", "1").commit();
        MainActivity main = GameTabTest.startMain();
        RecyclerView list = AccelerateTest.tabList(main, "星际远征");
        Intent[] next = new Intent[1];
        for (String screen : new String[] {"WebViewActivity", "AccelerateActivity"}) {
            assertTrue(screen, idleUntil(() -> {
                ViewGroup banner = list.findViewById(R.id.banner_game);
                if (banner != null) banner.getChildAt(0).performClick(); // the banner turns every 5 s
                return (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent().getClassName().endsWith(screen);
            }, 20000));
            if (screen.startsWith("Web")) assertTrue(next[0].getStringExtra("url").endsWith("/stub/page/event"));
        }
        assertEquals(1001, new Gson().fromJson(next[0].getStringExtra("gameData"), ItemsBean.class).getId());

        // the game tab's accelerate banner opens the page with no region in it: the game's saved one is tested, and the VPN consent asked (crashed before)
        while (shadowOf(main).getNextStartedActivity() != null) ;
        GameUtils.handleCarouselAction(main, offMain(() -> GameApi.instance.getCarousel().execute().body()).data.list.get(2));
        AccelerateActivity acc = AccelerateTest.opened(main);
        assertTrue(idleUntil(() -> shadowOf(acc).getNextStartedActivity() != null, 15000));
    }
}
