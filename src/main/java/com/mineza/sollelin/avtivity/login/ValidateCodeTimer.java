package com.mineza.sollelin.avtivity.login;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * Countdown of the login screen's "get code" button. Like the countdown resumed in
 * initCodeButton, it stores the seconds left under "loginValidate" on each tick and "重新获取" when
 * it ends.
 */
public class ValidateCodeTimer extends CountDownTimer {
    public final LoginActivity activity;

    public ValidateCodeTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.counting = true;
        long l = millisUntilFinished / 1000;
        activity.binding.loginButton.setClickable(false);
        activity.binding.loginButton.setText(l + "秒后可重新获取");
        activity.binding.loginButton.setTextSize(11);
        SPStaticUtils.put("loginValidate", String.valueOf(l));
    }

    @Override
    public void onFinish() {
        activity.counting = false;
        activity.binding.loginButton.setClickable(true);
        activity.binding.loginButton.setText("重新获取");
        activity.binding.loginButton.setTextSize(12);
        SPStaticUtils.put("loginValidate", "重新获取");
    }
}
