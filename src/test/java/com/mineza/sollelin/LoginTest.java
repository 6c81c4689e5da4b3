package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.ui.activity.login.LoginActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.fragment.my.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data.AppPref;

/** Phone and SMS-code login from the My tab: the one-click stand-in fails over to the phone page. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {
    static final String MOBILE = "13800138000";

    /** Opens the main screen, taps the My tab's account name, and follows to the phone login page. */
    static LoginActivity openLogin(MainActivity[] mainOut) throws Exception {
        AppPref.agreement.set(true);
        if (AppPref.isLoggedIn()) AppPref.logout(); // the app's statics outlive the test before
        // VpnManager's static set-up waits for the main thread; set it up here first, as an OkHttp thread doing it
        // while the main thread waits for it deadlocks (see the report).
        Class.forName(app.util.VpnManager.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment[] my = new MyFragment[1];
        idleUntil(() -> (my[0] = (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().orElse(null)) != null && my[0].getView() != null, 5000);
        if (mainOut != null) mainOut[0] = main;
        Thread.sleep(1100); // past the header's click guard, which outlives the test before
        my[0].binding.view4.performClick();
        Intent pre = shadowOf(main).getNextStartedActivity();
        assertEquals(PreLoginActivity.class.getName(), pre.getComponent().getClassName());
        Activity preLogin = Robolectric.buildActivity(PreLoginActivity.class, pre).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(preLogin).getNextStartedActivity()) != null, 10000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
    }

    /** Agrees, types the phone, asks for a code, types the given code (null: the one the server issued), logs in. */
    static void login(LoginActivity login, String code) throws Exception {
        View page = login.getWindow().getDecorView();
        tap(page, "我已阅读并同意");
        type(page, "手机号", MOBILE);
        tap(page, "获取验证码");
        assertTrue(idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        type(page, "验证码", code != null ? code : server.lastCode(MOBILE));
        tap(page, "登录");
    }

    @Test
    public void aWrongCodeIsRefusedAndTheIssuedCodeLogsInAndTheMyTabShowsTheAccount() throws Exception {
        MainActivity[] main = new MainActivity[1];
        LoginActivity login = openLogin(main);
        login(login, "000000");
        assertTrue(idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(AppPref.isLoggedIn());
        assertFalse(login.isFinishing());
        // WeChat login without the WeChat app: the code's own "not installed" path
        tap(login.getWindow().getDecorView(), "微信登录");
        assertTrue(idleUntil(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 15000));

        type(login.getWindow().getDecorView(), "验证码", server.lastCode(MOBILE));
        tap(login.getWindow().getDecorView(), "登录");
        assertTrue(idleUntil(login::isFinishing, 20000));
        assertFalse(AppPref.accountToken.get().isEmpty());
        assertFalse(AppPref.uid.get().isEmpty());
        MyFragment my = (MyFragment) main[0].getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get();
        assertTrue(idleUntil(() -> AppPref.selfInfo.get() != null
                && AppPref.selfInfo.get().getNickname().contentEquals(my.binding.view4.getText()), 10000));
    }
}
