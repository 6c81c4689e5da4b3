/*
 * Starts acceleration through AccelerateTest.acceleratedInAsia. It then deletes the package
 * com.example.starquest from the package manager shadow and sends the package-removed broadcast
 * for it. Last, it waits up to 10000 for VpnManager to report that the VPN no longer runs.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;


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
        AccelerateTest.acceleratedInAsia(app);

        shadowOf(app.getPackageManager()).deletePackage("com.example.starquest");
        // The data is a package: URI naming the removed package, the form this broadcast uses.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.starquest")));
        assertTrue(idleUntil(() -> !VpnManager.isRunning(), 10000));
    }
}
