/*
 * Settings screen that binds two switches directly to AppPref values, opens the about and privacy
 * screens, and shows a logout ConfirmDialog handled by LogoutConfirmListener. signOut is shared
 * with account cancellation in UserPrivacySettingActivity. Both enqueue a request and, whatever
 * the outcome, clear the local login and close the activity they were given.
 */
package com.mineza.sollelin.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.mineza.sollelin.avtivity.AboutUsActivity;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.databinding.LayoutSettingsBinding;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.ui.BaseActivity;

import app.data.AppPref;
import app.net.api.AccountApi;
import app.ui.dialog2.ConfirmDialog;
import app.ui.settings.LogoutConfirmListener;
import retrofit2.Call;

/**
 * Settings, opened from the gear on the "my" tab: about, privacy, the two switches and logout.
 */
public class SettingsActivity extends BaseActivity {
    public LayoutSettingsBinding binding;

    /**
     * Sends AccountApi's logout call through signOut, so the outcome is handled the same way as
     * account cancellation.
     */
    public static void logout(SettingsActivity activity) {
        signOut(AccountApi.instance.logout(), activity);
    }

    /**
     * Sends a logout or logoff request. Whatever the server answers, the local login is cleared
     * afterwards (not before, so the request still carries the token) and the screen closes.
     */
    public static void signOut(Call<HttpResponse<Void>> call, Activity activity) {
        call.enqueue(new HttpCallback<HttpResponse<Void>>() {
            @Override
            public void onHttpSuccess(Call<HttpResponse<Void>> call, @Nullable HttpResponse<Void> response) {
                // Success is routed into onFailure with code 0 and a null message, so both
                // outcomes run one cleanup path; onFailure ignores those arguments.
                onFailure(call, 0, null);
            }

            @Override
            public void onFailure(Call<HttpResponse<Void>> call, int code, String message) {
                // Login state is cleared before the activity finishes, so whatever screen comes to
                // the front next already sees AppPref logged out.
                AppPref.logout();
                activity.finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar bar = ImmersionBar.with(this);
        // titleBar gives bottomDividerView room for the status bar.
        bar.titleBar(binding.bottomDividerView);
        bar.init();

        binding.iconImageView.setOnClickListener(v -> finish());
        // separatorView opens AboutUsActivity and topDividerView opens UserPrivacySettingActivity.
        binding.separatorView.setOnClickListener(v -> startActivity(new Intent(this, AboutUsActivity.class)));
        binding.topDividerView.setOnClickListener(v -> startActivity(new Intent(this, UserPrivacySettingActivity.class)));
        // soundSwitch mirrors AppPref.openGameWhenStartToAccelerate and vibrationSwitch mirrors
        // AppPref.personalizedRecommend. Each switch is checked before its listener is attached,
        // so loading the stored value does not write it back; later changes are saved immediately.
        binding.soundSwitch.setChecked(AppPref.openGameWhenStartToAccelerate.get());
        binding.soundSwitch.setOnCheckedChangeListener((v, checked) -> AppPref.openGameWhenStartToAccelerate.set(checked));
        binding.vibrationSwitch.setChecked(AppPref.personalizedRecommend.get());
        binding.vibrationSwitch.setOnCheckedChangeListener((v, checked) -> AppPref.personalizedRecommend.set(checked));
        binding.confirmButton.setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setBody("退出登录会停止加速，是否继续");
            dialog.setButtonsVisible(true);
            dialog.show();
            // LogoutConfirmListener receives both this activity and the dialog.
            dialog.setListener(new LogoutConfirmListener(this, dialog));
        });
    }
}
