/*
 * Opens the splash screen on first launch and clicks the privacy dialog's disagree button. Before
 * the click it installs a SecurityManager that records the System.exit code and throws instead of
 * letting the JVM exit. The test then expects exit status 0, agreement still false and no further
 * activity started.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.mineza.sollelin.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import app.data.AppPref;

/** The start when the user turns the privacy policy down: the app exits. */
@RunWith(RobolectricTestRunner.class)
public class StartDisagreeTest extends AppTestBase {

    @Test
    public void disagreeingExitsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        SecurityManager previous = System.getSecurityManager();
        // -1 stays if checkExit is never reached, so the status assertion then fails.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing blocks the exit; the exception unwinds out of performClick and is
                // caught below.
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            privacy.findViewById(R.id.btnDisagree).performClick();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so later tests run without the exit trap.
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
        assertFalse(AppPref.agreement.get());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
