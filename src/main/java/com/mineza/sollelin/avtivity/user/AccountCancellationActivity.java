/*
 * Runs the account-cancellation screen: it shows the stored mobile number masked, asks the server
 * to send a verification code, and posts the typed code to the logoff endpoint. The code button's
 * countdown is kept across visits by two preference keys: "unregisterValidate" holds the remaining
 * seconds or the text "重新获取", and "unregisterLeaveTime" holds the time onPause last ran.
 * initListener reads both to resume or end the countdown. onCancelSuccess logs out, broadcasts
 * "refresh" and returns to MainActivity, and both timers are cancelled on back press and on
 * destroy.
 */
package com.mineza.sollelin.avtivity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.ActivityAccountCancellationBinding;
import com.mineza.sollelin.utils.http.UrlName;

import com.blankj.utilcode.util.SPStaticUtils;
import app.main.core.callback.account.CodeSentHandler;
import app.main.core.callback.account.LogoffHandler;
import app.main.core.callback.account.ResendTimer;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.utils.ActivityStack;
import app.util.LoadingDialog;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AccountCancellationActivity extends BaseActivity {
    @Override
    public void registerActivity() {
        ActivityStack.activities.add(this);
    }

    public ActivityAccountCancellationBinding binding;
    public String userMobile;
    /**
     * Started by the get-code button as a 60-second ResendTimer with 1-second ticks.
     */
    public CountDownTimer resendTimer;
    /**
     * Rebuilt in initListener only when a saved countdown still has time left, so it may stay
     * null.
     */
    public CountDownTimer validateTimer;//重发验证码计时器
    /**
     * Starts true and, in this class, is set false only by validateTimer's onFinish; the confirm
     * button does nothing while it is false.
     */
    public Boolean counting = true;//正在计时

    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityAccountCancellationBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    //初始化对象
    @Override
    public void initData() {
        //获取当前登录用户的手机号
        userMobile = SPStaticUtils.getString("userMobile", "");
        if (!TextUtils.isEmpty(userMobile)) {
            // Assumes a number of at least 11 characters, or substring throws; for example
            // "12345678901" is shown as "123****8901". An empty stored value skips masking and
            // leaves the layout's text.
            String mobile = userMobile.substring(0, 3) + "****" + userMobile.substring(7, 11);
            binding.mobileText.setText(mobile);
        }
    }

    //监听事件
    @Override
    public void initListener() {
        // 返回键
        binding.backImage.setOnClickListener(v -> finish());

        //获取验证码点击事件
        binding.getCodeButton.setOnClickListener(v -> {
            //向服务器请求发送注销验证码
            HttpRequest httpHelper = new HttpRequest<>(
                    this, UrlName.AccountCancellationGetValidateCode, new CodeSentHandler(this), Void.class, true);
            // The server gets the unmasked number read in initData, not the masked display text.
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", userMobile);
            httpHelper.postJson(params);

            binding.getCodeButton.setClickable(true);

            //初始化定时器，60秒后结束，间隔为1秒
            resendTimer = new ResendTimer(this, 60 * 1000, 1000);
            resendTimer.start();//开启定时器
        });

        // 如果重新进入当前页面，查看注销页面是否正在计时中
        String timerOnActivity = SPStaticUtils.getString("unregisterValidate", "");
        if (!TextUtils.isEmpty(timerOnActivity)) {
            // "重新获取" is the marker written when a countdown ends, so the button is restored to its
            // clickable retry state.
            if (timerOnActivity.equals("重新获取")) {//重发验证码按钮设置为可点击 --> 重新获取
                binding.getCodeButton.setClickable(true);//设置可点击
                binding.getCodeButton.setBackgroundResource(R.drawable.drawable_btn_light_blue);//设置背景，样式
                binding.getCodeButton.setText("重新获取");//显示内容
                binding.getCodeButton.setTextSize(12);//设置字体大小
            } else {//重发验证码按钮设置为不可点击 --> 重发验证码按钮正在计时中
                // Defaults to 0 when onPause has never stored a time, which makes the elapsed time
                // huge and ends the countdown.
                long leaveTime = SPStaticUtils.getLong("unregisterLeaveTime", 0L);
                long sub = System.currentTimeMillis() - leaveTime;
                // Integer division drops partial seconds, so 1999 ms counts as 1 second.
                long subSecond = sub / 1000;//上次离开当前页面的时间距离现在的秒数
                //大于还需要波动的时间
                if (subSecond > Integer.parseInt(timerOnActivity)) {
                    binding.getCodeButton.setClickable(true);//设置可点击
                    binding.getCodeButton.setBackgroundResource(R.drawable.drawable_btn_light_blue);//设置背景样式
                    binding.getCodeButton.setText("重新获取");
                    binding.getCodeButton.setTextSize(12);
                } else { //按钮继续计时
                    // The remaining seconds are turned back into milliseconds, so 25 left gives a
                    // 25000 ms timer.
                    validateTimer = new CountDownTimer((Integer.parseInt(timerOnActivity) - subSecond) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            counting = true;
                            binding.getCodeButton.setClickable(false);
                            binding.getCodeButton.setBackgroundResource(R.drawable.retrieve_frame);
                            binding.getCodeButton.setText(millisUntilFinished / 1000 + "秒后可重新获取");
                            binding.getCodeButton.setTextSize(11);
                            // Saves the remaining seconds on every tick so that a later visit,
                            // together with unregisterLeaveTime, can resume from here.
                            SPStaticUtils.put("unregisterValidate", String.valueOf(millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            counting = false;
                            binding.getCodeButton.setClickable(true);
                            binding.getCodeButton.setBackgroundResource(R.drawable.drawable_btn_light_blue);
                            binding.getCodeButton.setText("重新获取");
                            binding.getCodeButton.setTextSize(12);
                            SPStaticUtils.put("unregisterValidate", "重新获取");
                        }
                    };
                    validateTimer.start();
                }
            }
        } else {
            //从未点击过发验证码按钮
            binding.getCodeButton.setClickable(true);
            binding.getCodeButton.setBackgroundResource(R.drawable.drawable_btn_light_blue);
            binding.getCodeButton.setText("获取验证码");
        }

        //确认按钮点击事件
        binding.confirmButton.setOnClickListener(v -> {
            // Blocks submission whenever counting is false, which is the state after validateTimer
            // finishes.
            if (!counting) return;
            if (isCodeValid(binding.validateCodeInput.getText())) {
                AppConfig.isRequesting = false;
                // The loading dialog goes to LogoffHandler together with this activity, so the
                // handler holds the dialog it was given.
                Dialog dialog = LoadingDialog.showLoading(this, "加载中");
                HttpRequest httpHelper = new HttpRequest<>(this, UrlName.NewMobileApiAccountLogoff,
                        new LogoffHandler(this, dialog), Void.class, true
                );
                // Sends the code exactly as typed; isCodeValid only rejects empty input.
                httpHelper.addParam("code", binding.validateCodeInput.getText().toString());
                httpHelper.execute();
            }
        });
    }

    public final void onCancelSuccess() {
        // Login state is cleared before "refresh" is posted so subscribers see the logged-out
        // state.
        HttpRequest.logout(this);

        // 退出成功
        EventBus.getDefault().post("refresh");
        startActivity(new Intent(this, MainActivity.class));
        finish();
        Toast.makeText(this, "账号注销成功～", Toast.LENGTH_SHORT).show();
    }

    public final boolean isCodeValid(CharSequence code) {
        // Both null and empty input show "验证码为空" and return false.
        if (TextUtils.isEmpty(code)) {
            showToast("验证码为空");
            return false;
        }
        return true;
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void showCodeSentToast() {
        Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT).show();
    }


    //页面返回前进行的操作
    @Override
    public void onBackPressed() {
        //取消定时器
        if (resendTimer != null) {
            // Cancelling stops further ticks, so the preference keeps the last saved seconds for
            // the next visit.
            resendTimer.cancel();
        }
        if (validateTimer != null) {
            validateTimer.cancel();
        }
        finish();//页面返回
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also covers leaving the screen in ways other than the back key.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        if (validateTimer != null) {
            validateTimer.cancel();
        }
    }

    //页面不可见时记录离开时间
    @Override
    public void onPause() {
        super.onPause();
        // Read in initListener as the start of the time spent away from this screen.
        SPStaticUtils.put("unregisterLeaveTime", System.currentTimeMillis());
    }

}
