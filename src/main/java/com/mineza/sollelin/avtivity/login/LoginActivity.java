package com.mineza.sollelin.avtivity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.jpush.android.api.JPushInterface;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.bean.LoginResp;
import com.mineza.sollelin.databinding.LoginBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.LoginViewModel;

import f.e.a.a.j_2;
import f.p.d.a;
import f.p.d.d_2;
import f.p.d.e_2;

import lib.app.core.config.AppConfig;
import lib.app.core.constant.KeyConstants;
import lib.app.core.event.MessageEvent;
import lib.app.core.ui.login.ValidateCodeResultHandler;
import lib.app.core.ui.login.ValidateCodeTimer;
import lib.app.core.utils.ActivityCollector;
import lib.app.core.utils.AppConstants;
import lib.app.core.utils.ThirdPartyLoginManager;
import lib.app.core.utils.UiUtils;
import lib.app.core.utils.agreement.AgreementNavigator;
import lib.app.core.utils.crypto.CryptoUtils;
import lib.app.core.utils.device.ClassRegistry;
import lib.app.core.utils.device.DeviceInfo;
import lib.app.core.utils.http.HttpService;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Login by phone and verification code, QQ, or a third-party manager. All of them first require
 * the agreement checkbox.
 */
public class LoginActivity extends BaseActivity {

    public LoginBinding binding;
    public LoginViewModel viewModel;
    public CountDownTimer sendCodeTimer;
    public CountDownTimer validateTimer;

    public boolean agreementChecked = false;
    public Class<?> targetClass;
    public String invitationCode;
    public a qqListener;

    /**
     * Boxed Boolean, starting at false. It is read by the login button and written by the resumed
     * countdown.
     */
    public Boolean counting = false;

    static {
        ClassRegistry.register(LoginActivity.class);
    }

    public final boolean checkCodeNotEmpty(CharSequence seq) {
        if(TextUtils.isEmpty(seq)){
            Toast.makeText(this, "验证码为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public final void disableLoginButton() {
        binding.loginButton.setEnabled(false);
        binding.loginButton.setAlpha(0.7f);

    }

    public final void enableLoginButton() {
        binding.loginButton.setEnabled(true);
        binding.loginButton.setAlpha(1.0f);
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public final void showCodeSentToast() {
        Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Posts "refresh:Msg"
     * on the default EventBus after finishing.
     */
    public void finishWithRefresh(Context activity, Class<?> targetClass) {
        ((Activity) activity).finish();
        EventBus.getDefault().post("refresh:Msg");

    }
    public final boolean checkAgreement() {
        if (!agreementChecked) {
            Toast.makeText(this, "请先阅读《用户协议》与《隐私条款》", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    public void initCodeButton() {

        disableLoginButton();

        binding.getCodeButton.setOnClickListener(v -> {
            if (!checkAgreement()) {
                return;
            }

            if (checkPhoneNumber(binding.phoneInput.getText())) {
                // The phone number goes in the body encrypted with KEY_CONSTANTS' ENCRYPT_KEY, not
                // as a plain parameter.
                HttpService<Void> httpService = new HttpService<>(this, UrlName.MobileApiAccountGetValidateCode, new ValidateCodeResultHandler(this), Void.class, true);
                httpService.setBody(CryptoUtils.encrypt(binding.phoneInput.getText().toString(), KeyConstants.ENCRYPT_KEY));
                httpService.execute();

                binding.getCodeButton.setClickable(true);

                // 启动计时器
                sendCodeTimer = new ValidateCodeTimer(this, 60000L, 1000);
                // Starts as soon as the request is queued, without waiting for its result. 60000
                // ms in 1000 ms steps gives 60 ticks.
                sendCodeTimer.start();
            }
        });
        // The value under "loginValidate" takes one of three forms, as written by this class:
        // "重新获取" once a countdown has finished, the remaining seconds as a decimal string while
        // one runs, or "" after a successful login. Any other non-empty text reaches
        // Integer.parseInt below.
        String time = j_2.h("loginValidate", "");
        if (!TextUtils.isEmpty(time)) {

            if (time.equals("重新获取")) {
                binding.getCodeButton.setClickable(true);
                binding.getCodeButton.setText("重新获取");
                binding.getCodeButton.setTextSize(12);
            } else {
                long leaveTime = j_2.f("leaveTime", 0);
                long currentTime = System.currentTimeMillis();
                long sub = currentTime - leaveTime;
                // Both sides are whole seconds, with integer division. Example: stored "45" and a
                // 30500 ms absence give 30 > 45, which is false, so the countdown resumes. A 46000
                // ms absence gives 46 > 45 and resets the button. If leaveTime reads as 0, sub is
                // the whole epoch time and the button resets.
                if (sub / 1000 > Integer.parseInt(time)) {
                    binding.getCodeButton.setClickable(true);
                    binding.getCodeButton.setText("重新获取");
                    binding.getCodeButton.setTextSize(12);
                } else {
                    int t = Integer.parseInt(time);
                    // Remaining time is the stored seconds minus the whole seconds away. Example:
                    // (45 - 30) * 1000 = 15000 ms. At exactly 45 seconds away this is 0 ms, and
                    // CountDownTimer then calls onFinish at once, writing "重新获取".
                    validateTimer = new CountDownTimer((t - (sub / 1000)) * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            counting = true;
                            long l = millisUntilFinished / 1000;
                            binding.getCodeButton.setClickable(false);
                            binding.getCodeButton.setText(l + "秒后可重新获取");
                            binding.getCodeButton.setTextSize(11);
                            // Written on every tick so that a later initCodeButton, paired with
                            // "leaveTime" from onPause, can resume the countdown where it stopped.
                            j_2.n("loginValidate", String.valueOf(l));
                        }

                        @Override
                        public void onFinish() {

                            counting = false;
                            binding.getCodeButton.setClickable(true);
                            binding.getCodeButton.setText("重新获取");
                            binding.getCodeButton.setTextSize(12);
                            j_2.n("loginValidate", "重新获取");
                        }

                    }.start();
                }
            }

        } else {
            binding.getCodeButton.setClickable(true);
            binding.getCodeButton.setText("获取验证码");
            binding.getCodeButton.setTextSize(12);
        }
    }
    public static class PreNetIdBody {

        public String clientSecret;

        /**
         * 客户端唯一标识
         */
        public int clientId;

        public boolean canEqual(Object o) {
            return o instanceof PreNetIdBody;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PreNetIdBody)) {
                return false;
            }
            PreNetIdBody other = (PreNetIdBody) o;
            // Asking the other object's canEqual keeps equals symmetric if a subclass narrows
            // canEqual.
            if (!other.canEqual(this)) {
                return false;
            }
            if (getClientId() != other.getClientId()) {
                return false;
            }
            String clientSecret = getClientSecret();
            String otherClientSecret = other.getClientSecret();
            if (clientSecret == null ? otherClientSecret != null : !clientSecret.equals(otherClientSecret)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: clientId 1 and a null secret give (1 + 59) * 59 + 43 = 3583.
            int result = getClientId() + 59;
            String clientSecret = getClientSecret();
            return result * 59 + (clientSecret == null ? 43 : clientSecret.hashCode());
        }

        @Override
        public String toString() {
            return "LoginActivity.PreNetIdBody(clientId=" + getClientId() + ", clientSecret=" + getClientSecret() + ")";
        }

        public String getClientSecret() {
            return clientSecret;
        }
        public void setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
        }
        public int getClientId() {
            return clientId;
        }
        public void setClientId(int clientId) {
            this.clientId = clientId;
        }
    }

    public static class Init {
        public String code;

        public boolean canEqual(Object o) {
            return o instanceof Init;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Init)) {
                return false;
            }
            Init other = (Init) o;
            if (!other.canEqual(this)) {
                return false;
            }
            String code = getCode();
            String otherCode = other.getCode();
            if (code == null ? otherCode != null : !code.equals(otherCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String code = getCode();
            // A null code hashes to 59 + 43 = 102.
            return 59 + (code == null ? 43 : code.hashCode());
        }

        @Override
        public String toString() {
            return "LoginActivity.Init(code=" + getCode() + ")";
        }

        public String getCode() {
            return code;
        }
        public void setCode(String code) {
            this.code = code;
        }

        public boolean success() {
            // Only the exact string "000000" counts as success. A null code is false.
            return "000000".equals(code);
        }
    }

    public static class Login{
        public String accessToken;
        public String code;
        public String respCode;

        public boolean canEqual(Object o) {
            return o instanceof Login;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Login)) {
                return false;
            }
            Login other = (Login) o;
            if (!other.canEqual(this)) {
                return false;
            }
            String accessToken = getAccessToken();
            String otherAccessToken = other.getAccessToken();
            if (accessToken == null ? otherAccessToken != null : !accessToken.equals(otherAccessToken)) {
                return false;
            }
            String code = getCode();
            String otherCode = other.getCode();
            if (code == null ? otherCode != null : !code.equals(otherCode)) {
                return false;
            }
            String respCode = getRespCode();
            String otherRespCode = other.getRespCode();
            if (respCode == null ? otherRespCode != null : !respCode.equals(otherRespCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String accessToken = getAccessToken();
            // With all three fields null, the result is 102, then 102 * 59 + 43 = 6061, then 6061
            // * 59 + 43 = 357642.
            int result = (accessToken == null ? 43 : accessToken.hashCode()) + 59;
            String code = getCode();
            result = result * 59 + (code == null ? 43 : code.hashCode());
            String respCode = getRespCode();
            return result * 59 + (respCode != null ? respCode.hashCode() : 43);
        }

        @Override
        public String toString() {
            return "LoginActivity.Login(accessToken=" + getAccessToken() + ", code=" + getCode() + ", respCode="
                    + getRespCode() + ")";
        }

        public boolean success() {
            return "000000".equals(code);
        }
        public String getAccessToken() {
            return accessToken;
        }
        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
        public String getCode() {
            return code;
        }
        public void setCode(String code) {
            this.code = code;
        }
        public String getRespCode() {
            return respCode;
        }
        public void setRespCode(String respCode) {
            this.respCode = respCode;
        }
    }

    public final void exchangeInvitationCode(String invitationCode) {
        // Null or empty codes send no request. Errors, null responses and HTTP errors are ignored
        // silently.
        if (!TextUtils.isEmpty(invitationCode)) {
            HttpService<Void> invitationCodeHttpService = new HttpService<>(this, UrlName.UseInvitationCode, new HttpRequestResultHandler<Void>() {
                @Override
                public void onSuccess(String msg, Void response) {
                    // 兑换成功
                    Log.e("###","LoginActivity onSuccess 兑换成功");
                    Toast.makeText(LoginActivity.this,"兑换成功",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onFail(int errorCode, String msg, String response) {
                    // 兑换失败
                    Log.e("###", "LoginActivity  onFail msg: " + msg);
                    Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNull() {

                }

                @Override
                public void onHttpError(int i, String msg) {

                }
            }, Void.class,true);
            invitationCodeHttpService.addParam("Code",invitationCode);
            invitationCodeHttpService.execute();
        }
    }

    public final void initAgreementCheckbox() {
        UiUtils.expandTouchArea(5, 5, 5, 5, binding.agreementCheckbox);

        if(agreementChecked){
            binding.agreementCheckbox.setImageResource(R.drawable.checkbox_true);
        }else{
            binding.agreementCheckbox.setImageResource(R.drawable.checkbox_false_drawable);
        }

        binding.agreementCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(agreementChecked){
                    binding.agreementCheckbox.setImageResource(R.drawable.checkbox_false_drawable);
                    disableLoginButton();
                    agreementChecked = false;
                }else{
                    binding.agreementCheckbox.setImageResource(R.drawable.checkbox_true);
                    // Checking the box enables login only when both fields already have full
                    // length. Unchecking always disables it.
                    if (binding.phoneInput.getText().length() == 11 && binding.codeInput.getText().length() == 6) {
                        enableLoginButton();
                    }
                    agreementChecked = true;
                }
            }
        });

    }
    public final void initLoginButton() {
        Log.e("###","loginBtn ");

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkAgreement()) {
                    return;
                }
                // Disabled before the request is sent, and no failure callback turns it back on.
                // Only an edit to the code field (afterTextChanged) or handleLoginSuccess changes
                // it again.
                disableLoginButton();

                // counting is set true on each tick and false in onFinish of the countdown
                // restored in initCodeButton. Only this branch cancels both timers, clears
                // "loginValidate" and redeems the invitation code after a successful login.
                if (counting) {
                    if(validateInput()){
                        // 登入
                        HttpService<LoginResp> loginHttpService = new HttpService<>(LoginActivity.this, UrlName.MobileApiAccountLogin, new HttpRequestResultHandler<LoginResp>() {
                            @Override
                            public void onSuccess(String msg, LoginResp response) {
                                Log.i(this.getClass().getName(),"获取到的登录信息"+response);
                                if (sendCodeTimer != null) {
                                    sendCodeTimer.cancel();
                                }

                                if (validateTimer != null) {
                                    validateTimer.cancel();
                                }
                                // With "" stored, the next initCodeButton shows "获取验证码" instead of
                                // resuming a countdown.
                                j_2.n("loginValidate", "");
                                handleLoginSuccess(response);
                                // Runs after handleLoginSuccess, which has already called
                                // finish(). The callbacks still use LoginActivity.this for their
                                // toasts.
                                exchangeInvitationCode(invitationCode);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Log.e("###","onError1: "+throwable.getMessage());
                                showMessage(throwable.getMessage());
                            }

                            @Override
                            public void onFail(int errorCode, String msg, String response) {
                                Log.e("###","onFail1: "+msg);
                                showMessage(msg);

                            }

                            @Override
                            public void onNull() {
                                showMessage("登录失败");
                            }

                            @Override
                            public void onHttpError(int i, String msg) {
                                Log.e("###","onHttpError1: "+msg);
                                showMessage(msg);
                            }
                        }, LoginResp.class,true);
                        Map<String,Object> map = new HashMap<>();
                        map.put("mobile", binding.phoneInput.getText().toString());
                        map.put("validateCode", binding.codeInput.getText().toString());
                        map.put("deliverChannel", HttpService.getChannel());
                        map.put("deviceId", DeviceInfo.getDeviceId(binding.phoneInput.getText().toString()));
                        map.put("deviceSystemVersion", DeviceInfo.systemVersion);
                        map.put("deviceBrand", DeviceInfo.brand);
                        map.put("deviceModel", DeviceInfo.model);
                        loginHttpService.executeWith(map);
                    }else{
                        showMessage("登录失败");
                    }

                } else {
                    if(validateInput()){
                        HttpService<LoginResp> loginHttpService = new HttpService<>(LoginActivity.this, UrlName.MobileApiAccountLogin, new HttpRequestResultHandler<LoginResp>() {
                            @Override
                            public void onSuccess(String msg, LoginResp response) {
                                Log.i(this.getClass().getName(),"获取到的登录信息"+response);
                                handleLoginSuccess(response);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                showMessage(throwable.getMessage());
                                Log.e("###","onError2: "+throwable.getMessage());
                            }

                            @Override
                            public void onFail(int errorCode, String msg, String response) {
                                showMessage(msg);
                                Log.e("###","onFail2: "+msg);
                            }

                            @Override
                            public void onNull() {
                                showMessage("登录失败");
                            }

                            @Override
                            public void onHttpError(int i, String msg) {
                                showMessage(msg);
                                Log.e("###","onHttpError2: "+msg);
                            }
                        }, LoginResp.class,true);
                        Map<String,Object> map = new HashMap<>();
                        map.put("mobile", binding.phoneInput.getText().toString());
                        map.put("validateCode", binding.codeInput.getText().toString());
                        map.put("deliverChannel", HttpService.getChannel());
                        map.put("deviceId",DeviceInfo.getDeviceId(binding.phoneInput.getText().toString()));
                        map.put("deviceSystemVersion", DeviceInfo.systemVersion);
                        map.put("deviceBrand", DeviceInfo.brand);
                        map.put("deviceModel", DeviceInfo.model);
                        loginHttpService.executeWith(map);
                    }else{
                        showMessage("登录失败");
                    }

                }
            }
        });
    }

    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void handleLoginSuccess(LoginResp loginInfo) {

        // The button state follows the code length; a 6-character code re-enables it.
        if (binding.codeInput.getText().length() == 6) {
            enableLoginButton();
        } else {
            disableLoginButton();
        }
        AppConfig.loggedIn = true;
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        // The uid is turned into a String by concatenating it with "".
        HttpService.saveLoginInfo(this, loginInfo.getAccountToken(),loginInfo.getUid()+"");
        registerPushId(this);
        finishWithRefresh(this, targetClass);

    }

    public final void initProtocolLinks() {
        binding.userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementNavigator.openUserAgreement(LoginActivity.this);
            }
        });

        binding.privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementNavigator.openPrivacyPolicy(LoginActivity.this);
            }
        });
    }

    public final boolean validateInput() {
        // Short-circuits, so the code is checked, with its own toast, only when the phone passes.
        // At most one toast is shown.
        return checkPhoneNumber(binding.phoneInput.getText()) && checkCodeNotEmpty(binding.codeInput.getText());
    }

    public final void loginByQqToken(String qqToken) {

        HttpService<LoginResp> httpService = new HttpService<>(this, UrlName.QQLogin, new HttpRequestResultHandler<LoginResp>() {

            @Override
            public void onSuccess(String msg, LoginResp response) {
                Log.e("###","QQLoginHttpService onSuccess: "+response.toString());
                handleLoginSuccess(response);
            }

            @Override
            public void onError(Throwable throwable) {
                showMessage(throwable.getMessage());
            }

            @Override
            public void onFail(int errorCode, String msg, String response) {
                showMessage(msg);
            }

            @Override
            public void onNull() {
                showMessage("登录失败");
            }

            @Override
            public void onHttpError(int i, String msg) {
                showMessage(msg);
            }

        }, LoginResp.class,true);

        httpService.executeWith(qqToken);
    }

    public void registerPushId(Context context) {
        // 极光推送 token设置
        String pushId = JPushInterface.getRegistrationID(context);

        // 注册 ID
        Map<String,Object> map = new HashMap<>();
        map.put("pushId",pushId);
        HttpService<Void> registerHttpService = new HttpService<>(context, UrlName.MobileApiAccountRegisterJPushId, null, Void.class,true);
        registerHttpService.executeWith(map);
    }

    public Class<?> resolveTargetClass(Activity thisActivity) {

        String targetActivityName = thisActivity.getIntent().getStringExtra("targetClass");
        // A missing extra, or a name that Class.forName cannot find, both fall back to
        // MainActivity.
        if (targetActivityName == null) {
            return MainActivity.class;
        }

        Class<?> targetClass = null;
        try {
            targetClass = Class.forName(targetActivityName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (targetClass == null) {
            targetClass = MainActivity.class;
        }

        return targetClass;
    }

    public final void startQqAuthorize() {

        // 检查有无同意协议
        SharedPreferences s = getSharedPreferences("agreement",MODE_PRIVATE);
        // The flag is read from the "agreement" preferences file. If it is absent it counts as
        // false, and d_2.p(true) is skipped.
        boolean agreement = s.getBoolean("agreement",false);
        if (agreement) {
            d_2.p(true);
        }

        d_2 mTencent = d_2.f(AppConstants.QQ_APP_ID, this, "com.mineza.sollelin.fileprovider");
        qqListener = new a() {

            @Override
            public void c(Object response) {
                super.c(response);

                JSONObject json = (JSONObject) response;
                // A null or empty JSON response counts as a failed login.
                if (json == null || json.length() == 0) {
                    Toast.makeText(LoginActivity.this, "QQ登陆失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                String accessToken = json.optString("access_token");
                Log.e("###", "mTencent.getAccessToken(1) received");
                String openId = json.optString("openid");
                String expire = json.optString("expires_in");

                // If any of the three fields is empty, nothing happens and no message is shown.
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(expire)) {
                    mTencent.o(accessToken, expire);
                    mTencent.r(openId);

                    // When mTencent.k() is false after the token and openid are set, the login
                    // stops with a toast.
                    if(!mTencent.k()){
                        Toast.makeText(LoginActivity.this, "无法获取合理的 QQToken  QQ登陆失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Log.e("###", "mTencent.getAccessToken(2) received");
                    loginByQqToken(mTencent.g());
                }
            }

            @Override
            public void a(e_2 e) {
                super.a(e);
                Log.e("###", "toQQLogin onError: " + e.b);
                Toast.makeText(LoginActivity.this, "QQ登陆失败 " , Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                Toast.makeText(LoginActivity.this, "用户取消登陆 ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void b(int i) {
                super.b(i);
                Log.e("###", "toQQLogin onWarning: " + i);
            }
        };

        mTencent.l(this, AppConstants.QQ_SCOPE, qqListener);


    }
    @Override
    public void registerActivity() {
        ActivityCollector.activities.add(this);
    }
    @Override
    public void unregisterActivity() {
        ActivityCollector.activities.remove(this);
    }
    @Override
    public View createContentView(Bundle savedInstanceState) {
         binding = LoginBinding.inflate(getLayoutInflater());
         binding.setLifecycleOwner(this);
         return binding.getRoot();
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy. EventBus rejects register() for a class with no
        // @Subscribe method, so onMessageEvent must stay.
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.setViewModel(viewModel);
        targetClass = resolveTargetClass(this);
        boolean loggedIn = HttpService.isLoggedIn();
        // finish() does not return from this method, so the code button and checkbox are still set
        // up for an activity that is closing.
        if (loggedIn) {
            finishWithRefresh(this, targetClass);
        }

        initCodeButton();

        initAgreementCheckbox();
    }

    @Override
    public void initListener() {
            binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 初始化登录按钮
        initLoginButton();

        // 初始化协议链接
        initProtocolLinks();

        // setOnClickListener replaces the listener set at the top of this method. This one, which
        // also cancels both timers, is the one in effect.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendCodeTimer != null) {
                    sendCodeTimer.cancel();
                }

                if (validateTimer != null) {
                    validateTimer.cancel();
                }
                finish();

            }
        });

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits to the code field re-evaluate the button here. Lengths 6 and 11 match
                // the checks in the agreement checkbox and handleLoginSuccess.
                if (s.length() == 6 && binding.phoneInput.getText().length() == 11) {
                    enableLoginButton();
                } else {
                    disableLoginButton();
                }
            }
        });

        binding.qqLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementChecked) {
                    // Runs 300 ms later on the main thread. The agreement is checked at click
                    // time, not when the delayed task runs.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startQqAuthorize();
                        }
                    }, 300);
                }else {
                    Toast.makeText(LoginActivity.this, "请勾选隐私协议再登录", Toast.LENGTH_SHORT).show();
                }}
        });

        binding.thirdPartyLoginButton.setOnClickListener(view -> {
            if (agreementChecked) {
                ThirdPartyLoginManager.getInstance().login(this);
            } else {
                Toast.makeText(LoginActivity.this, "请勾选隐私协议再登录", Toast.LENGTH_SHORT).show();
            }
        });

        binding.invitationCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invitationCode = binding.invitationCodeInput.getText().toString();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded, together with qqListener. qqListener stays
        // null until startQqAuthorize has run.
        if (requestCode == 11101
                || requestCode == 10102) {
            d_2.n(requestCode, resultCode, data, qqListener);
        }
    }
    /**
     * super is not called; both timers are cancelled and finish() ends the activity directly.
     */
    @Override
    public void onBackPressed() {

        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }

        if (validateTimer != null) {
            validateTimer.cancel();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the default EventBus keeps a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);

    }


    /**
     * 接收到分发的事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent emessage) {

        // ThreadMode.MAIN delivers the event on the main thread, so the handler may touch views.
        ThirdPartyLoginManager.getInstance().handleMessage(emessage.getMessage(), this);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Read back in initCodeButton, where the time since this moment is subtracted from the
        // stored countdown.
        j_2.l("leaveTime", System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean loggedIn = HttpService.isLoggedIn();
        // Runs the same check as initView on every return to the foreground, so a login completed
        // elsewhere closes this screen.
        if (loggedIn) {
            finishWithRefresh(this, targetClass);
        }
    }

    public final boolean checkPhoneNumber(CharSequence phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Exactly 11 digits: a three-digit prefix from the listed ranges plus 8 more. Example:
            // "13812345678" matches, and "12012345678" does not.
            String pattern = "^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(phone);
            if (!m.matches()) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        }
    }
}
