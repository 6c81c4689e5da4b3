package com.mineza.sollelin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;

import org.junit.Test;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.VpnManager;

/** Two hours with the screen off stop the acceleration, as the lock-screen receiver says. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffStopsTest extends LoggedInTestBase {

    @Test
    public void twoHoursWithTheScreenOffStopTheVpn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccelerateTest.vipWithTheGame(app);
        app.getSharedPreferences("GameRegionManager", 0).edit().putString("com.example.starquestGameRegionId", "1").commit();
        MainActivity main = GameTabTest.startMain();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        AccelerateTest.gameRow(main).findViewById(R.id.btn_attention).performClick();
        AccelerateActivity acc = AccelerateTest.opened(main);
        AccelerateTest.startedWithConsent(acc, app);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertTrue(VpnManager.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(idleUntil(() -> !VpnManager.isRunning(), 10000));
    }
}
