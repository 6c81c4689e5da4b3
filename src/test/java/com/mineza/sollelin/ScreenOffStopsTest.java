/*
 * Starts acceleration through AccelerateTest's helper, broadcasts screen-off, then advances the
 * main looper's clock. After 119 minutes the VPN must still run; two more minutes (121 in total)
 * pass the two-hour mark and it must stop.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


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
        AccelerateTest.acceleratedInAsia(app);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // idleFor runs every main-looper task that falls due within the span, so anything delayed
        // by exactly two hours has not yet run at this check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertTrue(VpnManager.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // The stop is polled for up to 10 seconds instead of being asserted at once.
        assertTrue(idleUntil(() -> !VpnManager.isRunning(), 10000));
    }
}
