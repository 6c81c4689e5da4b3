/*
 * Robolectric tests that log in through the login screen, then walk the My tab's screens by
 * clicking bound views and following each started intent into a freshly built activity. Each test
 * checks its outcome through AppPref state or shown text: a renamed profile, a passed real-name
 * check, and logout and account cancellation both leaving AppPref logged out.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mineza.sollelin.avtivity.AboutUsActivity;
import com.mineza.sollelin.ui.activity.login.LoginActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.activity.my.SettingsActivity;
import com.mineza.sollelin.ui.activity.my.UpdateUserNameActivity;
import com.mineza.sollelin.ui.activity.my.UserInfoActivity;
import com.mineza.sollelin.ui.activity.my.UserPrivacySettingActivity;
import com.mineza.sollelin.ui.activity.my.UserVerificationActivity;
import com.mineza.sollelin.ui.fragment.my.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.AppPref;
import app.ui.dialog2.ConfirmDialog;

/** The logged-in account's screens from the My tab: profile name, real-name check, settings, logout, cancellation. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {
    /**
     * Set by logIn before each test; my is the MyFragment found among main's fragments.
     */
    MainActivity main;
    MyFragment my;

    @Before
    public void logIn() throws Exception {
        // A one-slot array that LoginTest.openLogin fills with the main screen; it is read only
        // after selfInfo has loaded.
        MainActivity[] m = new MainActivity[1];
        LoginActivity login = LoginTest.openLogin(m);
        LoginTest.login(login, null);
        assertTrue(idleUntil(() -> AppPref.selfInfo.get() != null, 20000));
        main = m[0];
        my = (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get();
    }

    <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> to) {
        // Takes the next activity the source started, fails unless it is the expected class, and
        // builds it through setup() so its views and bindings exist; if nothing was started, the
        // call on the null intent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    SettingsActivity openSettings() throws Exception {
        // Sleeps just over a second of real time before tapping; the nickname test does the same
        // before its first tap.
        Thread.sleep(1100);
        my.binding.view6.performClick();
        return follow(main, SettingsActivity.class);
    }

    @Test
    public void aNewNicknameIsKeptAndShownAfterARestart() throws Exception {
        Thread.sleep(1100);
        my.binding.view4.performClick();
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        info.binding.nicknameItem.performClick();
        UpdateUserNameActivity rename = follow(info, UpdateUserNameActivity.class);
        // The space typed here must be gone from the saved nickname, which the check below
        // compares to 新名字.
        rename.binding.etNickname.setText("新 名字");
        rename.binding.btnSave.performClick();
        assertTrue(idleUntil(() -> AppPref.selfInfo.get() != null && "新名字".equals(AppPref.selfInfo.get().getNickname()), 10000));
        assertTrue(rename.isFinishing());

        // A second MainActivity stands for a restart: it has to load the nickname again and show
        // it in view4.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment[] my2 = new MyFragment[1];
        assertTrue(idleUntil(() -> (my2[0] = (MyFragment) again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().orElse(null)) != null && my2[0].getView() != null
                && "新名字".contentEquals(my2[0].binding.view4.getText()), 10000));
    }

    @Test
    public void theRealNameCheckIsPassedAndKept() throws Exception {
        SettingsActivity settings = openSettings();
        settings.binding.topDividerView.performClick();
        UserPrivacySettingActivity privacy = follow(settings, UserPrivacySettingActivity.class);
        // The profile starts unverified, so the later check that isVerify becomes 1 shows that the
        // submit changed it.
        assertEquals("实名认证：未认证", privacy.verifyRow.getText().toString());
        privacy.verifyRow.performClick();
        UserVerificationActivity verify = follow(privacy, UserVerificationActivity.class);
        // etCodeInput takes the name and etAccountInput the ID number.
        verify.binding.etCodeInput.setText("张三");
        verify.binding.etAccountInput.setText("11010519491231002X");
        verify.binding.btnSubmit.performClick();
        assertTrue(idleUntil(verify::isFinishing, 10000));
        assertTrue(idleUntil(() -> AppPref.selfInfo.get().getIsVerify() == 1, 10000));
    }

    @Test
    public void settingsOpenAboutAndLogoutSignsOut() throws Exception {
        SettingsActivity settings = openSettings();
        // separatorView opens the about screen, while confirmButton on the settings screen opens
        // the logout confirm dialog.
        settings.binding.separatorView.performClick();
        follow(settings, AboutUsActivity.class);

        settings.binding.confirmButton.performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
        assertTrue(idleUntil(settings::isFinishing, 10000));
        assertFalse(AppPref.isLoggedIn());
        // The tab fragment from before the logout must switch to the signed-out label.
        assertTrue(idleUntil(() -> "未登录".contentEquals(my.binding.view4.getText()), 15000));
    }

    @Test
    public void cancellingTheAccountSignsOut() throws Exception {
        SettingsActivity settings = openSettings();
        settings.binding.topDividerView.performClick();
        UserPrivacySettingActivity privacy = follow(settings, UserPrivacySettingActivity.class);
        ((android.view.ViewGroup) privacy.verifyRow.getParent()).getChildAt(2).performClick();
        // The third row beside the verify row opened this confirm dialog; confirming cancels the
        // account and closes the privacy screen.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
        assertTrue(idleUntil(privacy::isFinishing, 10000));
        assertFalse(AppPref.isLoggedIn());
    }
}
