package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.fragment.AccelerateFragment;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.vpn.service.WuVpnService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import app.data.AppPref;
import app.net.api.AccountApi;
import app.net.api.AdApi;
import app.util.VpnManager;

/**
 * The accelerate tab: an installed game that the server lists is shown; accelerating it asks for
 * its region, tests the nodes, starts the VPN service with the server's line and shows the running
 * screen, which stops it; a region that the server refuses ends on the error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccelerateTest extends LoggedInTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        vipWithTheGame(app);
    }

    /** A verified VIP user (no reward ad) with the game 1001 installed. */
    static void vipWithTheGame(Application app) throws Exception {
        login("13800000041");
        offMain(() -> AccountApi.instance.updateRealName("张三", "11010519491231002X").execute());
        offMain(() -> AdApi.instance.redeemCodes("VIP3DAYS").execute());
        offMain(() -> AppPref.fetchSelfInfo("test"));
        ApplyLocalGameTest.install("com.example.starquest", "星际远征");
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** The accelerate tab's list, once it shows the text. */
    static RecyclerView tabList(MainActivity main, String shows) throws Exception {
        AccelerateFragment[] tab = new AccelerateFragment[1];
        assertTrue(idleUntil(() -> (tab[0] = (AccelerateFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccelerateFragment).findFirst().orElse(null)) != null && tab[0].getView() != null, 10000));
        RecyclerView list = tab[0].binding.recyclerView;
        assertTrue(idleUntil(() -> GameTabTest.texts(list).contains(shows), 15000));
        return list;
    }

    /** The game's row on the accelerate tab. */
    static View gameRow(MainActivity main) throws Exception {
        RecyclerView list = tabList(main, "星际远征");
        for (int i = 0; i < list.getChildCount(); i++) if (GameTabTest.shown(list.getChildAt(i)).contains("星际远征")) return list.getChildAt(i);
        return null;
    }

    /** The acceleration screen that the tab opened. */
    static AccelerateActivity opened(MainActivity main) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent() != null, 15000));
        return Robolectric.buildActivity(AccelerateActivity.class, next[0]).setup().get();
    }

    /** The app started by that user, the game's region saved as 亚服, accelerated from the tab until the VPN runs. */
    static MainActivity acceleratedInAsia(Application app) throws Exception {
        vipWithTheGame(app);
        app.getSharedPreferences("GameRegionManager", 0).edit().putString("com.example.starquestGameRegionId", "1").commit();
        MainActivity main = GameTabTest.startMain();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        gameRow(main).findViewById(R.id.btn_attention).performClick();
        startedWithConsent(opened(main), app);
        return main;
    }

    /** The node test and start, then the VPN consent, which the user gives; the service runs. */
    static void startedWithConsent(AccelerateActivity acc, Application app) throws Exception {
        // node test and start, then the VPN consent, which the user gives
        Intent[] consent = new Intent[1];
        assertTrue(idleUntil(() -> (consent[0] = shadowOf(acc).getNextStartedActivity()) != null, 15000));
        ShadowVpnService.setPrepareResult(null);
        shadowOf(acc).receiveResult(consent[0], Activity.RESULT_OK, null);
        Intent[] service = new Intent[1];
        assertTrue(idleUntil(() -> (service[0] = shadowOf(app).getNextStartedService()) != null, 15000));
        assertEquals(WuVpnService.class.getName(), service[0].getComponent().getClassName());
        Robolectric.buildService(WuVpnService.class, service[0]).create().startCommand(0, 1);
        assertTrue(idleUntil(VpnManager::isRunning, 15000));
    }

    @Test
    public void aGameIsAcceleratedInThePickedRegionThroughTheServersLineAndStopped() throws Exception {
        // a region that the server doesn't serve for the game is refused, and the screen says so
        app.getSharedPreferences("GameRegionManager", 0).edit().putString("com.example.starquestGameRegionId", "3").commit();
        long timers = timerThreads();
        MainActivity main = GameTabTest.startMain();
        View row = gameRow(main);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        row.findViewById(R.id.btn_attention).performClick();
        AccelerateActivity refused = opened(main);
        assertTrue(idleUntil(() -> GameTabTest.texts(refused.getWindow().getDecorView()).contains("加速结果异常!"), 20000));
        assertTrue(GameTabTest.texts(refused.getWindow().getDecorView()).contains("请求加速失败")); // the network is there
        assertFalse(VpnManager.isRunning());
        refused.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(refused);

        // the region picker lists the game's regions; picking one accelerates the game in it
        row.findViewById(R.id.ll_region).performClick();
        RecyclerView regions = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals("亚服|美服|", GameTabTest.texts(regions));
        regions.getChildAt(0).performClick();
        AccelerateActivity acc = opened(main);
        assertEquals("1", acc.getIntent().getStringExtra("regionId"));
        startedWithConsent(acc, app);
        // the service runs with the TCP line that the server gave for this region, under the session's token
        assertEquals(server.accSession(WuVpnService.tcpToken).get("firstPort").getAsInt(), WuVpnService.tcpPort);
        assertEquals(11, server.accSession(WuVpnService.tcpToken).get("lineId").getAsInt());
        String shown = GameTabTest.texts(acc.getWindow().getDecorView());
        assertTrue(shown, shown.contains("星际远征 (亚服)") && shown.contains("加速中"));
        GameTabTest.mainScreen.pause().resume(); // the running screen covered the tab until now
        assertTrue(GameTabTest.texts(gameRow(main)).contains("加速中"));

        // restart: the running line stops and the game reconnects on a new session
        String first = WuVpnService.tcpToken;
        idleUntil(() -> false, 1100);
        acc.binding.btnAfreshAccelerate.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent[] again = new Intent[1];
        assertTrue(idleUntil(() -> (again[0] = shadowOf(app).getNextStartedService()) != null, 20000));
        Robolectric.buildService(WuVpnService.class, again[0]).create().startCommand(0, 1);
        assertTrue(idleUntil(() -> VpnManager.isRunning() && !first.equals(WuVpnService.tcpToken), 15000));
        assertFalse(acc.isFinishing());

        acc.binding.btnStopAccelerate.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(idleUntil(() -> !VpnManager.isRunning(), 15000));
        assertTrue(acc.isFinishing());
        assertTrue(idleUntil(() -> server.accSession(WuVpnService.tcpToken) == null, 15000));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(acc);
        assertTrue(idleUntil(() -> timerThreads() == timers, 5000)); // the running time's ticks end with the screen
    }

    static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
