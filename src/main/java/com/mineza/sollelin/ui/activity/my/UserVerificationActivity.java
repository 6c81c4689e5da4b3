/*
 * Collects a name and an ID number, checks only that both are non-empty, and submits them with
 * AccountApi.updateRealName. Before enqueueing, it disables the submit button and changes its
 * text. Nothing in this class enables the button again; VerifyCallback receives the activity, and
 * getBinding exposes the views.
 */
package com.mineza.sollelin.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.mineza.sollelin.databinding.ActivityUserVerificationBinding;
import com.mineza.sollelin.ui.BaseActivity;

import app.net.api.AccountApi;
import app.ui.settings.VerifyCallback;
import app.util.ClickThrottle;
import app.util.ToastUtils2;

/**
 * Real-name verification: name and ID card number go to AccountApi.updateRealName, and
 * VerifyCallback shows the result. The button stays disabled while the request runs.
 */
public class UserVerificationActivity extends BaseActivity {
    public ActivityUserVerificationBinding binding;

    public static ActivityUserVerificationBinding getBinding(UserVerificationActivity activity) {
        return activity.binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(binding.warningSeparator);
        bar.init();

        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnSubmit.setOnClickListener(v -> {
            // The handler goes on only when ClickThrottle.isFastClick() returns true. The check
            // runs before validation, so a throttled tap shows no toast.
            if (!ClickThrottle.isFastClick()) return;
            // The name is read from etCodeInput and the ID number from etAccountInput. Neither is
            // trimmed, so a single space passes the emptiness check.
            String name = binding.etCodeInput.getText().toString();
            String idCard = binding.etAccountInput.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.showToast("姓名不能为空");
            } else if (TextUtils.isEmpty(idCard)) {
                ToastUtils2.showToast("身份证号不能为空");
            } else {
                binding.btnSubmit.setEnabled(false);
                binding.btnSubmit.setText("信息上传中，请稍后");
                AccountApi.instance.updateRealName(name, idCard).enqueue(new VerifyCallback(this));
            }
        });
    }
}
