package com.mineza.sollelin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mineza.sollelin.avtivity.self.SplashADActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.data.AppPref;

/** After a minute in the background a free user gets the splash-ad screen, which closes into the app after its ad, or on back. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdScreenTest extends AppTestBase {

    /** The app goes to the background for a minute and comes back; the splash-ad screen that it opens. */
    private static ActivityController<SplashADActivity> backAfterAMinute(ActivityController<MainActivity> main) throws Exception {
        App app = (App) main.get().getApplication();
        main.pause().stop();
        app.pauseTimeMillis -= 60000;
        main.restart().resume();
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && SplashADActivity.class.getName().equals(next[0].getComponent().getClassName()), 5000));
        return Robolectric.buildActivity(SplashADActivity.class, next[0]).setup();
    }

    @Test
    public void theSplashAdScreenClosesAfterItsAdAndOnBack() throws Exception {
        AppPref.agreement.set(true); // a later launch: the splash starts the ad SDK and opens the main screen
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null, 20000));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        splash.pause().stop().destroy();
        ActivityController<SplashADActivity> ad = backAfterAMinute(main);
        boolean[] shown = new boolean[1];
        assertTrue(idleUntil(() -> (shown[0] |= GameTabTest.texts(ad.get().splashContainer).contains("广告")) && ad.get().isFinishing(), 15000));
        ad.pause().stop().destroy();

        SplashADActivity again = backAfterAMinute(main).get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
