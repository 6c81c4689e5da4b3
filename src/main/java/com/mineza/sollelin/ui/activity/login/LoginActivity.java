/*
 * Runs the sign-in screen, which offers phone plus SMS-code login, QQ login and WeChat login, each
 * gated by an agreement checkbox. onCreate inflates the binding and asks for an optional tips
 * dialog. It then calls initialize, which wires the code button and checkbox, and setupListeners,
 * which wires everything else; both dereference binding, so it must be set first. Phone and QQ
 * logins that return a LoginResp end in onLoginSuccess, which stores the token, uploads the push
 * id and finishes the screen. The resend countdown is persisted under the loginValidate and
 * leaveTime preferences so it can resume after leaving and reopening the page.
 */
package com.mineza.sollelin.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.jpush.android.api.JPushInterface;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.TipsResponse;
import com.mineza.sollelin.bean.LoginResp;
import com.mineza.sollelin.databinding.LoginBinding;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.network.utils.ApiHeaders;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.view.alter.PageNotifyDialog;
import com.mineza.sollelin.utils.SdkConstant;

import app.data.AppPref;
import app.model.WxLoginHolder;
import app.net.ApiCallback;
import app.net.api.AccountApi;
import app.net.api.AdApi;
import app.net.api.ToolsApi;
import app.util.ChannelConfig;
import app.util.ClickThrottle;
import app.util.CryptoUtils;
import app.util.ToastUtils2;
import app.util.TouchAreaUtils;
import app.util.WechatHelper;
import app.agreement.AgreementLinks;
import app.device.DeviceInfo;
import app.logging.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.blankj.utilcode.util.SPStaticUtils;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class LoginActivity extends BaseActivity {
    /**
     * Destination resolved from the launching intent in initialize; finishLogin receives it, but
     * its shown body only refreshes self info and finishes.
     */
    public Class<?> targetClass;

    /**
     * smsTimer is the fresh 60-second countdown from requestValidateCode, and retryTimer resumes a
     * persisted countdown. Both are cancelled on logo click, back, destroy and a successful login
     * with codeSending set.
     */
    public CountDownTimer smsTimer;
    public CountDownTimer retryTimer;
    /**
     * 协议是否同意
     */
    public boolean agreed = false;
    /**
     * 是否发送验证码
     */
    public Boolean codeSending = false;
    /**
     * Mirrors the accountInput text on every edit; bindInviteCode sends it only after a successful
     * phone login.
     */
    public String inviteCode;
    public LoginBinding binding;
    /**
     * QQ监听
     */
    public DefaultUiListener qqListener;

    /**
     * The result rests only on an emptiness check and an 11-character length check, and each
     * failure shows its own toast. For example, "1380013" fails on length.
     */
    public final boolean isValidPhone(CharSequence phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号为空");
            return false;
        } else {
            Pattern p = Pattern.compile("^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$");
            Matcher m = p.matcher(phone);
            if (phone.length() != 11) {
                showToast("请输入正确手机号码");
                return false;
            }
        }
        return true;
    }

    /**
     * Only rejects empty input; the six-digit length matters only for enabling the submit view in
     * the text watcher and the checkbox handler.
     */
    public final boolean isValidCode(CharSequence inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            showToast("验证码为空");
            return false;
        }
        return true;
    }

    /**
     * Toggles accountDivider, the view whose click runs requestLogin (see setupLoginButton), and
     * dims it to 0.7 alpha while disabled.
     */
    public final void disableSendButton() {
        binding.accountDivider.setEnabled(false);
        binding.accountDivider.setAlpha(0.7f);
    }

    public final void enableSendButton() {
        binding.accountDivider.setEnabled(true);
        binding.accountDivider.setAlpha(1f);
    }

    public final void showToast(String s) {
        ToastUtils2.showToast(s);
    }

    public final void showCodeSentToast() {
        showToast("获取验证码成功");
    }


    /**
     * 完成登陆后，关闭登录页面
     *
     * @param context     ： LoginActivity
     * @param targetClass ：跳转目标
     */
    public void finishLogin(Context context, Class<?> targetClass) {
        // The context is cast to Activity, so callers must pass an Activity; every shown caller
        // passes this.
        AppPref.refreshSelfInfo("登录成功");

        ((Activity) context).finish();
    }

    public final boolean isAgreed() {
        if (!agreed) {
            return false;
        }
        return true;
    }

    /**
     * With nothing focused, a new unattached View stands in so getWindowToken is never called on
     * null.
     */
    public final void hideKeyboard(@NonNull Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }


    public void initialize() {

        // Paired with the unregister in onDestroy; the registration lets onMessageEvent receive
        // WxLoginHolder events.
        EventBus.getDefault().register(this);

        LoginViewModel loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        //跳转
        targetClass = resolveTargetClass(this);
        // An existing session closes the screen at once, but setup below still runs because there
        // is no return.
        boolean isLogin = AppPref.isLoggedIn();
        if (isLogin) {
            finishLogin(this, targetClass);
        }
        initSendCodeButton();
        setupAgreeCheckbox();
    }

    @SuppressLint("SetTextI18n")
    public void setupListeners() {
        setupLoginButton();
        setupOtherLoginButtons();
        // Cancelling both timers first stops onTick and onFinish from writing loginValidate after
        // the screen is gone.
        binding.logoImage.setOnClickListener((v) -> {
            if (smsTimer != null) {
                smsTimer.cancel();
            }
            if (retryTimer != null) {
                retryTimer.cancel();
            }
            finish();
        });

        binding.verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             *  手机 和 验证码 同时不能为空
             * @param s：验证码
             */
            @Override
            public void afterTextChanged(Editable s) {

                // The submit view is enabled only when the code has exactly 6 characters and the
                // phone field has 11. For example, typing the sixth digit after an 11-digit phone
                // enables it, and deleting one disables it again. The agreement is not checked
                // here.
                if (s.length() == 6 && binding.passwordInput.getText().length() == 11) {
                    enableSendButton();
                } else {
                    disableSendButton();
                }
            }
        });

        // Proceeds only when ClickThrottle.isRepeatClick returns true for this id, which the
        // WeChat listener shares. Without agreement, it opens ConfirmLoginDialogActivity and
        // registers a static callback that marks agreement, updates the checkbox image, and then
        // posts startQqLogin 300 ms later on the main looper.
        binding.verifyCodeIcon.setOnClickListener(v -> {
            if (ClickThrottle.isRepeatClick(2131363443)) {
                if (!isAgreed()) {
                    hideKeyboard(this);
                    Intent intent = new Intent(LoginActivity.this, ConfirmLoginDialogActivity.class);
                    startActivity(intent);
                    ConfirmLoginDialogActivity.setConfirmCallback(context -> {
                        agreed = true;
                        binding.accountIcon.setImageResource(2131623991);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(this::startQqLogin, 300);
                    });
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(this::startQqLogin, 300);
                }
            }
        });

        // Same agreement gate as the QQ button, but it calls loginWechat directly. WxLoginHolder
        // events posted to the bus are handled in onMessageEvent.
        binding.bannerImage.setOnClickListener((v) -> {
            if (ClickThrottle.isRepeatClick(2131363443)) {
                if (!isAgreed()) {
                    hideKeyboard(this);
                    Intent intent = new Intent(LoginActivity.this, ConfirmLoginDialogActivity.class);
                    startActivity(intent);
                    ConfirmLoginDialogActivity.setConfirmCallback(context -> {
                        this.agreed = true;
                        binding.accountIcon.setImageResource(2131623991);
                        WechatHelper.getInstance().loginWechat(this);
                    });
                } else {
                    WechatHelper.getInstance().loginWechat(this);
                }
            }
        });


        binding.accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again rather than using s; both hold the same text.
                inviteCode = binding.accountInput.getText().toString();
            }
        });
    }

    /**
     * 初始化重发按钮
     */
    public void initSendCodeButton() {
        // The submit view starts disabled until the text watchers or the checkbox enable it.
        disableSendButton();//点击获取验证码
        // The code button goes through the same agreement gate as the logins before
        // requestValidateCode.
        binding.loginButton.setOnClickListener(v -> {
            if (!isAgreed()) {
                hideKeyboard(this);
                Intent intent = new Intent(LoginActivity.this, ConfirmLoginDialogActivity.class);
                startActivity(intent);
                ConfirmLoginDialogActivity.setConfirmCallback(context -> {
                    this.agreed = true;
                    binding.accountIcon.setImageResource(2131623991);
                    requestValidateCode();
                });
            } else {
                requestValidateCode();
            }
        });
        // loginValidate holds "" or nothing (never requested or cleared after login), "重新获取" (the
        // countdown ended), or the remaining seconds at the last tick. Only these values are
        // written by this class, and Integer.parseInt relies on that.
        String validate = SPStaticUtils.getString("loginValidate", "");
        if (!TextUtils.isEmpty(validate)) {
            if (validate.equals("重新获取")) {
                binding.loginButton.setClickable(true);
                binding.loginButton.setText("重新获取");
                binding.loginButton.setTextSize(12);
            } else {
                //离开界面的时间
                long leaveTime = SPStaticUtils.getLong("leaveTime", 0L);
                //计算差值
                long diffTime = (System.currentTimeMillis() - leaveTime) / 1000;
                // Elapsed whole seconds since onPause are compared with the saved remaining
                // seconds. For example, a saved "40" with leaveTime 25 s ago gives 25 ≤ 40, so the
                // countdown resumes. A gap of 50 s exceeds 40 and offers a resend. A missing
                // leaveTime defaults to 0, which makes the gap huge.
                if (diffTime > Integer.parseInt(validate)) {
                    binding.loginButton.setClickable(true);
                    binding.loginButton.setText("重新获取");
                    binding.loginButton.setTextSize(12);
                } else {
                    // Continues with the leftover time. In the 40/25 example that is (40 − 25) ×
                    // 1000 = 15000 ms, ticking every second.
                    retryTimer = new CountDownTimer((Integer.parseInt(validate) - diffTime) * 1000, 1000) {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onTick(long l) {
                            // Each tick marks a code as pending, locks the button, and saves the
                            // remaining seconds so a later visit can resume from there.
                            codeSending = true;
                            binding.loginButton.setClickable(false);
                            binding.loginButton.setText(l / 1000 + "秒后可重新获取");
                            binding.loginButton.setTextSize(11);
                            SPStaticUtils.put("loginValidate", String.valueOf(l / 1000));
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onFinish() {
                            // On expiry the button becomes clickable again and the saved state
                            // switches to the resend label.
                            codeSending = false;
                            binding.loginButton.setClickable(true);
                            binding.loginButton.setText("重新获取");
                            binding.loginButton.setTextSize(12);
                            SPStaticUtils.put("loginValidate", "重新获取");
                        }
                    }.start();
                }
            }
        } else {
            // With nothing saved, the button shows the initial request label.
            binding.loginButton.setClickable(true);
            binding.loginButton.setText("获取验证码");
            binding.loginButton.setTextSize(12);
        }
    }

    /**
     * An empty or null code sends nothing. Outcomes are only toasted and logged, and login has
     * already completed by the time this runs.
     */
    public final void bindInviteCode(String inviteCode) {
        if (!TextUtils.isEmpty(inviteCode)) {
            AdApi.instance.useInvitationCode(inviteCode).enqueue(new HttpCallback<HttpResponse<Void>>() {
                @Override
                public void onHttpSuccess(Call<HttpResponse<Void>> call, @Nullable HttpResponse<Void> voidHttpResponse) {
                    if (voidHttpResponse == null) return;
                    // Only code 1200 counts as success and triggers a self-info refresh; any other
                    // code toasts the server message.
                    if (voidHttpResponse.code == 1200) {
                        Logger.error("InviteCodeActivity 是1200:  " + voidHttpResponse);
                        AppPref.refreshSelfInfo("使用邀请码,兑换成功");
                        ToastUtils2.showToast("兑换成功");

                    } else {
                        Logger.error("InviteCodeActivity 不是1200: " + voidHttpResponse);
                        ToastUtils2.showToast(voidHttpResponse.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<Void>> call, int errorCode, String errmsg) {
                    ToastUtils2.showToast(errmsg);
                }
            });
        }
    }


    /**
     * Enlarges the checkbox hit area by 5 on each side and sets one of two images from agreed.
     * Unchecking always disables the submit view. Checking re-enables it only when the phone has
     * 11 characters and the code has 6, which is the same rule as the code watcher.
     */
    public final void setupAgreeCheckbox() {
        TouchAreaUtils.expandTouchArea(5, 5, 5, 5, this.binding.accountIcon);
        if (this.agreed) {
            this.binding.accountIcon.setImageResource(2131623991);
        } else {
            this.binding.accountIcon.setImageResource(2131231031);
        }

        this.binding.accountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginActivity.this.agreed) {
                    LoginActivity.this.binding.accountIcon.setImageResource(2131231031);
                    LoginActivity.this.disableSendButton();

                    LoginActivity.this.agreed = false;
                } else {
                    LoginActivity.this.binding.accountIcon.setImageResource(2131623991);
                    if (binding.passwordInput.getText().length() == 11 && binding.verifyCodeInput.getText().length() == 6) {
                        LoginActivity.this.enableSendButton();
                    }
                    LoginActivity.this.agreed = true;

                }
            }
        });
    }

    /**
     * Without agreement, confirming the dialog marks agreement and then submits; with agreement,
     * it submits directly.
     */
    public final void setupLoginButton() {
        this.binding.accountDivider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginActivity.this.isAgreed()) {
                    hideKeyboard(LoginActivity.this);
                    Intent intent = new Intent(LoginActivity.this, ConfirmLoginDialogActivity.class);
                    LoginActivity.this.startActivity(intent);
                    ConfirmLoginDialogActivity.setConfirmCallback(context -> {
                        agreed = true;
                        binding.accountIcon.setImageResource(2131623991);
                        requestLogin();
                    });
                } else {
                    LoginActivity.this.requestLogin();
                }
            }
        });
    }

    /**
     * Disables the submit view immediately. In the shown paths it becomes enabled again only
     * through onLoginSuccess, the code watcher or the checkbox. Both branches send the same map;
     * they differ only in the cleanup done on success.
     */
    public final void requestLogin() {
        disableSendButton();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", binding.passwordInput.getText().toString());
        map.put("validateCode", binding.verifyCodeInput.getText().toString());
        map.put("deliverChannel", ChannelConfig.channelCode);
        // The device id is derived by DeviceInfo from the entered phone number.
        map.put("deviceId", DeviceInfo.hashWithDeviceInfo(binding.passwordInput.getText().toString()));
        map.put("deviceSystemVersion", DeviceInfo.release);
        map.put("deviceBrand", DeviceInfo.brand);
        map.put("deviceModel", DeviceInfo.model);
        // codeSending is true while a countdown is ticking. That branch also stops the timers and
        // clears loginValidate on success, so the next visit starts fresh.
        if (codeSending) {
            if (isLoginInputValid()) {
                AccountApi.instance.loginNoLogin(map).enqueue(new HttpCallback<HttpResponse<LoginResp>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<LoginResp>> call, int i, final String s) {
                        Logger.error("onFailure: " + s);
                        showLoginToast(s);
                    }

                    @Override
                    public void onHttpSuccess(Call<HttpResponse<LoginResp>> call, @Nullable HttpResponse<LoginResp> loginRespHttpResponse) {
                        if (loginRespHttpResponse == null) return;

                        LoginResp resp = loginRespHttpResponse.data;
                        Logger.error("获取到的登录信息" + resp);
                        if (resp == null) {
                            showLoginToast(loginRespHttpResponse.getMessage()); // the server's refusal, e.g. a wrong code
                            return;
                        } else {
                            if (LoginActivity.this.smsTimer != null) {
                                LoginActivity.this.smsTimer.cancel();
                            }
                            if (LoginActivity.this.retryTimer != null) {
                                LoginActivity.this.retryTimer.cancel();
                            }
                            // Clearing the saved state makes initSendCodeButton show the initial
                            // label next time.
                            SPStaticUtils.put("loginValidate", "");
                            onLoginSuccess(resp);
                            // Runs after onLoginSuccess has already called finish on the screen.
                            bindInviteCode(inviteCode);
                        }
                    }
                });
            } else {
                // isLoginInputValid has already toasted the specific reason, so this generic toast
                // follows it.
                showLoginToast("登录失败");
            }
        } else {
            if (isLoginInputValid()) {
                AccountApi.instance.loginNoLogin(map).enqueue(new HttpCallback<HttpResponse<LoginResp>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<LoginResp>> call, int i, final String s) {
                        Logger.error(getClass().getName() + "onFailure: " + s);
                        showLoginToast(s);
                    }

                    @Override
                    public void onHttpSuccess(Call<HttpResponse<LoginResp>> call, @Nullable HttpResponse<LoginResp> loginRespHttpResponse) {
                        if (loginRespHttpResponse == null) return;

                        LoginResp resp = loginRespHttpResponse.data;

                        // Unlike the branch above, success here leaves the timers and
                        // loginValidate untouched.
                        if (resp != null) {
                            Logger.error(getClass().getName() + "获取到的登录信息" + resp);
                            onLoginSuccess(resp);
                            bindInviteCode(inviteCode);
                        } else showLoginToast(loginRespHttpResponse.getMessage());

                    }
                });
            } else {
                showLoginToast("登录失败");
            }

        }
    }


    public final void showLoginToast(String message) {
        ToastUtils2.showToast(message);
    }

    /**
     * Shared by phone and QQ login. It sets the submit view from the code length, saves the token
     * with the uid converted to a string, uploads the push id, and finishes the screen. saveLogin
     * runs before finishLogin, so a later isLoggedIn check sees the session.
     */
    public final void onLoginSuccess(LoginResp resp) {
        if (binding.verifyCodeInput.getText().length() == 6) {
            enableSendButton();
        } else {
            disableSendButton();
        }
        showLoginToast("登录成功");

        AppPref.saveLogin(resp.getAccountToken(), String.valueOf(resp.getUid()));
        LoginActivity.this.uploadPushId(this);

        finishLogin(this, targetClass);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded to the Tencent SDK, together with the
        // listener stored by startQqLogin.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }


    @Override
    public void onBackPressed() {
        // Cancels the timers for the same reason as the logo click, then finishes instead of
        // calling the default back handling.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before initialize and setupListeners, which both dereference
        // it.
        binding = LoginBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setStatusBarPadding(binding.verifyCodeDivider);
        // The tips request is asynchronous; the dialog appears later only if the server says so.
        showTipsDialog();
        initialize();
        setupListeners();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        // Unregisters in step with the register in initialize.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxLoginHolder holder) {
        WechatHelper.getInstance().loginWithWechat(holder.getLoginBean(), this);
    }

    @Override
    public void onPause() {
        // The time recorded here is what initSendCodeButton subtracts from the saved seconds on a
        // later creation.
        super.onPause();
        // 存储离开界面时的时间
        SPStaticUtils.put("leaveTime", System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes the screen when a session was stored while it was in the background.
        boolean isLogin = AppPref.isLoggedIn();
        if (isLogin) {
            finishLogin(this, targetClass);
        }
    }

    /**
     * Sends the phone number AES-ECB encrypted with the device id as key. The 60-second countdown
     * starts right after enqueueing, whatever the server replies. An invalid phone only toasts and
     * starts nothing.
     */
    public final void requestValidateCode() {
        if (isValidPhone(this.binding.passwordInput.getText())) {
            String encryptedMobile = app.util.CryptoUtils.aesEncryptEcb(this.binding.passwordInput.getText().toString(), ApiHeaders.getDeviceId());
            AccountApi.instance.requestValidateCode(encryptedMobile).enqueue(new HttpCallback<HttpResponse<Void>>() {
                @Override
                public void onHttpSuccess(Call<HttpResponse<Void>> call, @Nullable HttpResponse<Void> voidHttpResponse) {
                    if (voidHttpResponse == null) return;
                    showCodeSentToast();
                }

                @Override
                public void onFailure(Call<HttpResponse<Void>> call, int errorCode, final String errmsg) {
                    Logger.error("请求验证码失败: " + errmsg);
                    showToast(errmsg);
                }
            });


            // The first onTick, which fires right away, sets it unclickable again.
            binding.loginButton.setClickable(true);
            // 60 000 ms with 1 s ticks, so the label counts down from about 60 s, and each tick
            // persists the remaining seconds.
            smsTimer = new CountDownTimer(60 * 1000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long l) {
                    codeSending = true;
                    binding.loginButton.setClickable(false);
                    binding.loginButton.setText(l / 1000 + "秒后可重新获取");
                    binding.loginButton.setTextSize(11);
                    SPStaticUtils.put("loginValidate", String.valueOf(l / 1000));
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onFinish() {
                    codeSending = false;
                    binding.loginButton.setClickable(true);
                    binding.loginButton.setText("重新获取");
                    binding.loginButton.setTextSize(12);
                    SPStaticUtils.put("loginValidate", "重新获取");
                }
            }.start();
        }
    }

    /**
     * forgotPasswordText opens the user agreement and registerText opens the privacy policy.
     */
    public final void setupOtherLoginButtons() {
        this.binding.forgotPasswordText.setOnClickListener(v -> AgreementLinks.openUserAgreement(this));

        this.binding.registerText.setOnClickListener(v -> AgreementLinks.openPrivacyPolicy(this));
    }

    /**
     * Short-circuits, so the code is only checked when the phone passes, and at most one of the
     * two toasts appears.
     */
    public final boolean isLoginInputValid() {
        return isValidPhone(binding.passwordInput.getText()) && isValidCode(binding.verifyCodeInput.getText());
    }

    /**
     * QQ登录
     */
    public final void loginByQq(String access_token) {
        // Exchanges the QQ access token for a LoginResp. Unlike phone login, success here does not
        // bind the invite code.
        AccountApi.instance.qqLogin(access_token).enqueue(new HttpCallback<HttpResponse<LoginResp>>() {
            @Override
            public void onHttpSuccess(Call<HttpResponse<LoginResp>> call, @Nullable HttpResponse<LoginResp> loginRespHttpResponse) {
                if (loginRespHttpResponse == null) return;

                LoginResp resp = loginRespHttpResponse.data;
                if (resp != null) {
                    Logger.error("QQLoginHttpService onSuccess: " + resp);
                    onLoginSuccess(resp);
                } else {
                    showLoginToast(loginRespHttpResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<LoginResp>> call, int i, String s) {
                showLoginToast(s);
            }
        });
    }

    /**
     * Asks the server whether the login page has tips to show. Any exception from building or
     * showing the dialog is swallowed so the screen keeps working.
     */
    public final void showTipsDialog() {
        ToolsApi.service.getTips("login_page").enqueue(new ApiCallback<TipsResponse>(false) {
            @Override
            public void onSuccess(Call<HttpResponse<TipsResponse>> call, @NonNull TipsResponse data) {
                TipsResponse response = data;
                if (response.shouldShowTips()) {
                    try {
                        PageNotifyDialog dialog = PageNotifyDialog.newInstance(response.getTips());
                        dialog.show(getSupportFragmentManager(), "PageNotifyDialog");
                    } catch (Exception e) {

                    }
                }

            }
        });
    }

    /**
     * Sends the JPush registration id to the account API; both callbacks are empty, so the result
     * is ignored.
     */
    public void uploadPushId(Context context) {
        String registrationID = JPushInterface.getRegistrationID(context);
        Map<String, String> map = new HashMap<>();
        map.put("pushId", registrationID);
        AccountApi.instance.registerPush(map).enqueue(new HttpCallback<Void>() {
            @Override
            public void onHttpSuccess(Call<Void> call, @Nullable Void voidHttpResponse) {
            }

            @Override
            public void onFailure(Call<Void> call, int code, String message) {
            }
        });
    }

    /**
     * @return : 跳转class
     */
    public Class<?> resolveTargetClass(Activity activity) {
        // A missing extra or an unknown class name falls back to MainActivity. A bad name also
        // prints the stack trace first.
        Intent intent = activity.getIntent();
        String string = intent.getStringExtra("targetClass");
        if (string == null) {
            return MainActivity.class;
        }
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return MainActivity.class;
    }

    /*QQ登录*/
    public final void startQqLogin() {
        // SDK permission is granted only once the stored agreement flag is set.
        if (AppPref.agreement.get()) {
            Tencent.setIsPermissionGranted(true);
        }
        Tencent g7LoginTencent = Tencent.createInstance(SdkConstant.blankValue, LoginActivity.this, "com.mineza.sollelin.fileprovider");
        // Kept in a field so onActivityResult can route the SDK result to this listener.
        qqListener = new DefaultUiListener() {
            @Override
            public void onError(UiError uiError) {
                super.onError(uiError);
                Logger.error("toQQLogin onError: " + uiError.errorMessage);
                ToastUtils2.showToast("QQ登陆失败 ");
            }

            @Override
            public void onWarning(int code) {
                super.onWarning(code);
                Logger.error("toQQLogin onWarning: " + code);
            }

            @Override
            public void onComplete(Object o) {
                super.onComplete(o);
                JSONObject object = (JSONObject) o;
                // A null or empty response toasts a failure and stops.
                if (object == null || object.length() == 0) {
                    ToastUtils2.showToast("QQ登陆失败");
                    return;
                }

                String token = object.optString("access_token");
                Logger.error("mTencent.getAccessToken(1): " + (TextUtils.isEmpty(token) ? "empty" : "received"));
                String openid = object.optString("openid");
                String expires = object.optString("expires_in");
                // All three fields must be non-empty. Otherwise the callback ends silently, with
                // no toast.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(openid) && !TextUtils.isEmpty(expires)) {
                    g7LoginTencent.setAccessToken(token, expires);
                    g7LoginTencent.setOpenId(openid);
                    // Only when the SDK reports a valid session after the token and openid are set
                    // does the backend login run.
                    if (g7LoginTencent.isSessionValid()) {
                        Logger.error("mTencent.getAccessToken(2): received");
                        loginByQq(g7LoginTencent.getAccessToken());
                    } else {
                        ToastUtils2.showToast("无法获取合理的 QQToken  QQ登陆失败");
                    }
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                ToastUtils2.showToast("用户取消登陆 ");
            }
        };

        // Starts the QQ authorization flow; its result reaches qqListener through
        // onActivityResult.
        g7LoginTencent.login(LoginActivity.this, SdkConstant.channelFilter, qqListener);
    }

}
