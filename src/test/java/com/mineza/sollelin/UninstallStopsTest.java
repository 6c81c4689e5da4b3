package com.mineza.sollelin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.VpnManager;

/** Uninstalling the game that is being accelerated stops the acceleration. */
@RunWith(RobolectricTestRunner.class)
public class UninstallStopsTest extends LoggedInTestBase {

    @Test
    public void uninstallingTheAcceleratedGameStopsTheVpn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccelerateTest.vipWithTheGame(app);
        app.getSharedPreferences("GameRegionManager", 0).edit().putString("com.example.starquestGameRegionId", "1").commit();
        MainActivity main = GameTabTest.startMain();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        AccelerateTest.gameRow(main).findViewById(R.id.btn_attention).performClick();
        AccelerateActivity acc = AccelerateTest.opened(main);
        AccelerateTest.startedWithConsent(acc, app);

        shadowOf(app.getPackageManager()).deletePackage("com.example.starquest");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.starquest")));
        assertTrue(idleUntil(() -> !VpnManager.isRunning(), 10000));
    }
}
