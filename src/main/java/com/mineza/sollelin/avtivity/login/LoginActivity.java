/*
 * Runs a login screen that signs in with a phone number and SMS code, or through QQ or WeChat, and
 * can redeem an invitation code after a phone login. initView restores the get-code countdown and
 * the agreement checkbox, and initListener wires the remaining clicks and text watchers. The code
 * request and the phone login both go through HttpRequest. Phone and QQ success both end in
 * handleLoginSuccess, which saves the token, registers the push ID, finishes the activity and
 * posts a refresh event. The code button and the phone, QQ and WeChat clicks all check
 * agreementChecked first. The "loginValidate" and "leaveTime" preferences, the two timers and
 * counting carry the countdown across visits, and the EventBus registration made in initView is
 * released in onDestroy.
 */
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

import com.blankj.utilcode.util.SPStaticUtils;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.network.utils.ApiHeaders;
import com.mineza.sollelin.event.GameEvents.LoginEvent;
import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.UserInfo;
import app.util.WechatHelper;
import app.util.TouchAreaUtils;
import app.agreement.AgreementLinks;
import app.util.CryptoUtils;
import app.device.DeviceInfo;
import android.os.Build;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Roles of the bound views as this class uses them: passwordInput holds the phone number,
     * verifyCodeInput the SMS code, accountInput the invitation code, accountIcon the agreement
     * checkbox, accountDivider the login button and loginButton the get-code button.
     */
    public LoginBinding binding;
    public LoginViewModel viewModel;
    /**
     * Started on each get-code click, while validateTimer resumes a countdown restored from
     * preferences. Both are cancelled on a successful login in the counting branch, on the close
     * click, on back press and in onDestroy.
     */
    public CountDownTimer sendCodeTimer;
    public CountDownTimer validateTimer;

    /**
     * Starts false on every creation, and only the checkbox click changes it. It gates the
     * get-code click, the phone login click and the QQ and WeChat clicks.
     */
    public boolean agreementChecked = false;
    /**
     * Resolved from the launching intent in initView and handed to finishWithRefresh.
     */
    public Class<?> targetClass;
    /**
     * Mirrors accountInput after each edit. It stays null until the first edit, and then
     * exchangeInvitationCode sends nothing.
     */
    public String invitationCode;
    /**
     * Kept as a field so onActivityResult can pass the QQ result back to the same listener that
     * startQqAuthorize gave to login.
     */
    public DefaultUiListener qqListener;

    /**
     * Boxed Boolean written only by the restored validateTimer. sendCodeTimer does not touch it in
     * this class, so a countdown started by a click this visit leaves it false.
     */
    public Boolean counting = false;

    static {
        // Runs once, when the class is first loaded and before any instance exists.
        ClassRegistry.register(LoginActivity.class);
    }

    /**
     * Only checks that a code is present and shows a toast when it is missing, so callers just use
     * the boolean. The six-character length only matters for enabling the login button.
     */
    public final boolean checkCodeNotEmpty(CharSequence seq) {
        if(TextUtils.isEmpty(seq)){
            Toast.makeText(this, "验证码为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Also dims the button to 70% opacity so the disabled state shows. initCodeButton calls this
     * first, so the login button starts disabled.
     */
    public final void disableLoginButton() {
        binding.accountDivider.setEnabled(false);
        binding.accountDivider.setAlpha(0.7f);

    }

    public final void enableLoginButton() {
        binding.accountDivider.setEnabled(true);
        binding.accountDivider.setAlpha(1.0f);
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public final void showCodeSentToast() {
        Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Casts the context to Activity, so any other kind of context throws ClassCastException.
     * finish() only schedules teardown, so the string event is still posted afterwards to any
     * subscriber listening for it.
     */
    public void finishWithRefresh(Context activity, Class<?> targetClass) {
        ((Activity) activity).finish();
        EventBus.getDefault().post("refresh:Msg");

    }
    /**
     * Shows the agreement reminder and returns false while the box is unchecked. Callers return
     * early on false.
     */
    public final boolean checkAgreement() {
        if (!agreementChecked) {
            Toast.makeText(this, "请先阅读《用户协议》与《隐私条款》", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * The countdown state lives in the "loginValidate" preference. Empty means never started or
     * cleared after a login, the stored retry label means the countdown ended, and a number is the
     * seconds left at the last tick. Together with "leaveTime" written in onPause, this lets the
     * countdown keep running in wall-clock time while the screen is away.
     */
    public void initCodeButton() {

        disableLoginButton();

        binding.loginButton.setOnClickListener(v -> {
            if (!checkAgreement()) {
                return;
            }

            // The format check shows its own toast and sends nothing when it fails. Otherwise the
            // phone number is encrypted with CryptoUtils.aesEncryptEcb, using the device ID from
            // ApiHeaders, and sent as the request body.
            if (checkPhoneNumber(binding.passwordInput.getText())) {
                HttpRequest<Void> httpService = new HttpRequest<>(this, UrlName.MobileApiAccountGetValidateCode, new ValidateCodeResultHandler(this), Void.class, true);
                httpService.setBody(CryptoUtils.aesEncryptEcb(binding.passwordInput.getText().toString(), ApiHeaders.getDeviceId()));
                httpService.execute();

                binding.loginButton.setClickable(true);

                // 启动计时器
                sendCodeTimer = new ValidateCodeTimer(this, 60000L, 1000);
                // 60000 ms in total with a 1000 ms tick, which gives a 60-second countdown run by
                // ValidateCodeTimer with this activity.
                sendCodeTimer.start();
            }
        });
        // Reads back what onTick or onFinish stored on an earlier visit. Any value other than the
        // retry label goes to Integer.parseInt.
        String time = SPStaticUtils.getString("loginValidate", "");
        if (!TextUtils.isEmpty(time)) {

            if (time.equals("重新获取")) {
                binding.loginButton.setClickable(true);
                binding.loginButton.setText("重新获取");
                binding.loginButton.setTextSize(12);
            } else {
                long leaveTime = SPStaticUtils.getLong("leaveTime", 0);
                long currentTime = System.currentTimeMillis();
                // Example: the last tick stored "45" and leaveTime is 10 s ago. sub/1000 is 10,
                // which is not above 45, so a new timer runs for (45 - 10) * 1000 = 35000 ms. If
                // 50 s had passed, 50 > 45 and the retry label shows at once. Integer division
                // drops the partial second.
                long sub = currentTime - leaveTime;
                if (sub / 1000 > Integer.parseInt(time)) {
                    binding.loginButton.setClickable(true);
                    binding.loginButton.setText("重新获取");
                    binding.loginButton.setTextSize(12);
                } else {
                    int t = Integer.parseInt(time);
                    // The remaining time is converted back to milliseconds, with the same
                    // one-second tick as the original countdown.
                    validateTimer = new CountDownTimer((t - (sub / 1000)) * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            // Writes the remaining seconds on every tick, so a later visit resumes
                            // from the latest value rather than the starting one.
                            counting = true;
                            long l = millisUntilFinished / 1000;
                            binding.loginButton.setClickable(false);
                            binding.loginButton.setText(l + "秒后可重新获取");
                            binding.loginButton.setTextSize(11);
                            SPStaticUtils.put("loginValidate", String.valueOf(l));
                        }

                        @Override
                        public void onFinish() {

                            // Stores the retry label so the next visit takes the first branch
                            // instead of parsing a number.
                            counting = false;
                            binding.loginButton.setClickable(true);
                            binding.loginButton.setText("重新获取");
                            binding.loginButton.setTextSize(12);
                            SPStaticUtils.put("loginValidate", "重新获取");
                        }

                    }.start();
                }
            }

        } else {
            // Empty preference: no countdown has run yet, or a login in the counting branch
            // cleared it.
            binding.loginButton.setClickable(true);
            binding.loginButton.setText("获取验证码");
            binding.loginButton.setTextSize(12);
        }
    }
    /**
     * Holder for a client ID and secret, with equality and hashing based on both fields.
     */
    public static class PreNetIdBody {

        public String clientSecret;

        /**
         * 客户端唯一标识
         */
        public int clientId;

        /**
         * Keeps equals symmetric with subclasses. Each side must accept the other, so a subclass
         * that overrides canEqual never equals a plain instance.
         */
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
            // The reverse check: other must also accept this object's type.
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
            // Seeds with the ID plus 59 and mixes in the secret after multiplying by 59, with a
            // null secret counting as 43. Example: clientId 1 and a null secret give (1 + 59) * 59
            // + 43 = 3583.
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

    /**
     * Holds a single result code. success() is true only for the six-zero string, and a null code
     * counts as failure.
     */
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
            // Example: a null code hashes to 59 + 43 = 102.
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
            return "000000".equals(code);
        }
    }

    /**
     * Response holder with accessToken, code and respCode. success() looks only at code, never at
     * respCode.
     */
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
            // Each field is folded in by multiplying by 59, with 43 standing in for null. With all
            // three fields null: 43 + 59 = 102, then 102 * 59 + 43 = 6061, then 6061 * 59 + 43 =
            // 357642.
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
        // Null or empty codes send no request. Errors and HTTP errors show their message; null
        // responses are ignored.
        if (!TextUtils.isEmpty(invitationCode)) {
            HttpRequest<Void> invitationCodeHttpService = new HttpRequest<>(this, UrlName.UseInvitationCode, new HttpRequestResultHandler<Void>() {
                @Override
                public void onSuccess(String msg, Void response) {
                    // 兑换成功
                    Log.e("###","LoginActivity onSuccess 兑换成功");
                    Toast.makeText(LoginActivity.this,"兑换成功",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Throwable throwable) {
                    Toast.makeText(LoginActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }, Void.class,true);
            // The code is sent as a parameter named "Code" through execute(), not through postJson
            // as the login calls are.
            invitationCodeHttpService.addParam("Code",invitationCode);
            invitationCodeHttpService.execute();
        }
    }

    /**
     * Enlarges the checkbox touch area by 5 on each side, draws the icon from agreementChecked
     * (always false at this point) and toggles it on tap.
     */
    public final void initAgreementCheckbox() {
        TouchAreaUtils.expandTouchArea(5, 5, 5, 5, binding.accountIcon);

        if(agreementChecked){
            binding.accountIcon.setImageResource(R.drawable.checkbox_true);
        }else{
            binding.accountIcon.setImageResource(R.drawable.checkbox_false_drawable);
        }

        binding.accountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(agreementChecked){
                    binding.accountIcon.setImageResource(R.drawable.checkbox_false_drawable);
                    disableLoginButton();
                    agreementChecked = false;
                }else{
                    binding.accountIcon.setImageResource(R.drawable.checkbox_true);
                    // Checking the box enables login only when the phone field has 11 characters
                    // and the code field 6, the same rule the code watcher uses. Unchecking always
                    // disables the button.
                    if (binding.passwordInput.getText().length() == 11 && binding.verifyCodeInput.getText().length() == 6) {
                        enableLoginButton();
                    }
                    agreementChecked = true;
                }
            }
        });

    }
    /**
     * Both branches post the same form and differ only in what a successful response also cleans
     * up.
     */
    public final void initLoginButton() {
        Log.e("###","loginBtn ");

        binding.accountDivider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkAgreement()) {
                    return;
                }
                // Disabled on each accepted click to block repeat submissions. Of the request
                // callbacks, only success (through handleLoginSuccess) re-enables it. After a
                // failure it stays disabled until the code field is edited or the checkbox is
                // toggled back on.
                disableLoginButton();

                // counting is set true on each tick and false in onFinish of the countdown
                // restored in initCodeButton. Only this branch cancels both timers and clears
                // "loginValidate"; both redeem the invitation code after a successful login.
                if (counting) {
                    // If validation fails, its own toast and the generic failure toast below both
                    // show.
                    if(validateInput()){
                        // 登入
                        HttpRequest<LoginResp> loginHttpService = new HttpRequest<>(LoginActivity.this, UrlName.MobileApiAccountLogin, new HttpRequestResultHandler<LoginResp>() {
                            @Override
                            public void onSuccess(String msg, LoginResp response) {
                                Log.i(this.getClass().getName(),"获取到的登录信息"+response);
                                if (sendCodeTimer != null) {
                                    sendCodeTimer.cancel();
                                }

                                if (validateTimer != null) {
                                    validateTimer.cancel();
                                }
                                // Clearing the preference to the empty string makes the next
                                // initCodeButton show the initial get-code label instead of
                                // resuming a countdown.
                                SPStaticUtils.put("loginValidate", "");
                                handleLoginSuccess(response);
                                // Redeemed only after a successful phone login. loginByQqToken's
                                // success path does not call this.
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
                        map.put("mobile", binding.passwordInput.getText().toString());
                        map.put("validateCode", binding.verifyCodeInput.getText().toString());
                        map.put("deliverChannel", HttpRequest.getDeliverChannel());
                        // deviceId is a value DeviceInfo.hashWithDeviceInfo derives from the phone
                        // number. The code request used ApiHeaders.getDeviceId() as its encryption
                        // key instead. The remaining device fields come from android.os.Build.
                        map.put("deviceId", DeviceInfo.hashWithDeviceInfo(binding.passwordInput.getText().toString()));
                        map.put("deviceSystemVersion", Build.VERSION.RELEASE);
                        map.put("deviceBrand", Build.BRAND);
                        map.put("deviceModel", Build.MODEL);
                        loginHttpService.postJson(map);
                    }else{
                        showMessage("登录失败");
                    }

                } else {
                    // Taken whenever the restored countdown is not ticking, including when
                    // sendCodeTimer was started by a click this visit. On success this branch
                    // neither cancels timers nor clears "loginValidate".
                    if(validateInput()){
                        HttpRequest<LoginResp> loginHttpService = new HttpRequest<>(LoginActivity.this, UrlName.MobileApiAccountLogin, new HttpRequestResultHandler<LoginResp>() {
                            @Override
                            public void onSuccess(String msg, LoginResp response) {
                                Log.i(this.getClass().getName(),"获取到的登录信息"+response);
                                handleLoginSuccess(response);
                                exchangeInvitationCode(invitationCode);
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
                        map.put("mobile", binding.passwordInput.getText().toString());
                        map.put("validateCode", binding.verifyCodeInput.getText().toString());
                        map.put("deliverChannel", HttpRequest.getDeliverChannel());
                        map.put("deviceId",DeviceInfo.hashWithDeviceInfo(binding.passwordInput.getText().toString()));
                        map.put("deviceSystemVersion", Build.VERSION.RELEASE);
                        map.put("deviceBrand", Build.BRAND);
                        map.put("deviceModel", Build.MODEL);
                        loginHttpService.postJson(map);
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

    /**
     * Shared end point for phone and QQ logins. It resets the button from the code length because
     * the click disabled it. It then sets AppConfig.loggedIn, saves the token and uid (turned into
     * a string by concatenation), registers the push ID, and finally finishes and posts the
     * refresh event.
     */
    public final void handleLoginSuccess(LoginResp loginInfo) {

        if (binding.verifyCodeInput.getText().length() == 6) {
            enableLoginButton();
        } else {
            disableLoginButton();
        }
        AppConfig.loggedIn = true;
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        HttpRequest.saveLoginInfo(this, loginInfo.getAccountToken(),loginInfo.getUid()+"");
        registerPushId(this);
        finishWithRefresh(this, targetClass);

    }

    /**
     * forgotPasswordText opens the user agreement and registerText opens the privacy policy, the
     * two documents named in the agreement toast.
     */
    public final void initProtocolLinks() {
        binding.forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementLinks.openUserAgreement(LoginActivity.this);
            }
        });

        binding.registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementLinks.openPrivacyPolicy(LoginActivity.this);
            }
        });
    }

    /**
     * Short-circuits: when the phone check fails, the code check and its toast are skipped, so at
     * most one validation toast appears.
     */
    public final boolean validateInput() {
        return checkPhoneNumber(binding.passwordInput.getText()) && checkCodeNotEmpty(binding.verifyCodeInput.getText());
    }

    /**
     * Posts the QQ access token through postJson and, on success, joins the phone flow at
     * handleLoginSuccess. No invitation code is redeemed on this path.
     */
    public final void loginByQqToken(String qqToken) {

        HttpRequest<LoginResp> httpService = new HttpRequest<>(this, UrlName.QQLogin, new HttpRequestResultHandler<LoginResp>() {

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

        httpService.postJson(qqToken);
    }

    /**
     * Posts the JPush registration ID under "pushId". A null handler is passed, so no code here
     * reacts to the result.
     */
    public void registerPushId(Context context) {
        // 极光推送 token设置
        String pushId = JPushInterface.getRegistrationID(context);

        // 注册 ID
        Map<String,Object> map = new HashMap<>();
        map.put("pushId",pushId);
        HttpRequest<Void> registerHttpService = new HttpRequest<>(context, UrlName.MobileApiAccountRegisterJPushId, null, Void.class,true);
        registerHttpService.postJson(map);
    }

    /**
     * Reads the "targetClass" extra and falls back to MainActivity when it is absent or cannot be
     * loaded. Example: an unknown class name prints the stack trace from Class.forName and returns
     * MainActivity.
     */
    public Class<?> resolveTargetClass(Activity thisActivity) {

        String targetActivityName = thisActivity.getIntent().getStringExtra("targetClass");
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
        // false, and Tencent.setIsPermissionGranted(true) is skipped.
        boolean agreement = s.getBoolean("agreement",false);
        if (agreement) {
            Tencent.setIsPermissionGranted(true);
        }

        // Builds the Tencent instance from UserInfo.qqAppId and this file-provider authority. The
        // login result arrives in qqListener, either directly or through onActivityResult.
        Tencent mTencent = Tencent.createInstance(UserInfo.qqAppId, this, "com.mineza.sollelin.fileprovider");
        qqListener = new DefaultUiListener() {

            @Override
            public void onComplete(Object response) {
                super.onComplete(response);

                // A null or empty response shows the failure toast. A non-empty one that lacks the
                // token, openid or expires_in ends silently, with no toast and no request.
                JSONObject json = (JSONObject) response;
                if (json == null || json.length() == 0) {
                    Toast.makeText(LoginActivity.this, "QQ登陆失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                String accessToken = json.optString("access_token");
                Log.e("###", "mTencent.getAccessToken(1) received");
                String openId = json.optString("openid");
                String expire = json.optString("expires_in");

                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(expire)) {
                    // Setting the token and expiry on the instance lets isSessionValid check them
                    // before the token is sent to the server.
                    mTencent.setAccessToken(accessToken, expire);
                    mTencent.setOpenId(openId);

                    if(!mTencent.isSessionValid()){
                        Toast.makeText(LoginActivity.this, "无法获取合理的 QQToken  QQ登陆失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Log.e("###", "mTencent.getAccessToken(2) received");
                    loginByQqToken(mTencent.getAccessToken());
                }
            }

            @Override
            public void onError(UiError e) {
                super.onError(e);
                Log.e("###", "toQQLogin onError: " + e.errorMessage);
                Toast.makeText(LoginActivity.this, "QQ登陆失败 " , Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                Toast.makeText(LoginActivity.this, "用户取消登陆 ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWarning(int i) {
                super.onWarning(i);
                Log.e("###", "toQQLogin onWarning: " + i);
            }
        };

        // Assigning qqListener before this call matters because onActivityResult forwards to the
        // field, not to a local.
        mTencent.login(this, UserInfo.qqScope, qqListener);


    }
    @Override
    public void registerActivity() {
        // Adds this instance to ActivityStack.activities, and unregisterActivity removes the same
        // instance.
        ActivityStack.activities.add(this);
    }
    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }
    @Override
    public View createContentView(Bundle savedInstanceState) {
         // The binding must exist before the init methods touch its views. The lifecycle owner
         // lets data bindings in the layout observe lifecycle-aware values.
         binding = LoginBinding.inflate(getLayoutInflater());
         binding.setLifecycleOwner(this);
         return binding.getRoot();
    }

    @Override
    public void initView() {
        // Registers with EventBus first so onMessageEvent can receive login events. If a login
        // already exists, the activity finishes, but setup below still runs because there is no
        // return.
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.setViewModel(viewModel);
        targetClass = resolveTargetClass(this);
        boolean loggedIn = HttpRequest.isLoggedIn();
        if (loggedIn) {
            finishWithRefresh(this, targetClass);
        }

        initCodeButton();

        initAgreementCheckbox();
    }

    @Override
    public void initListener() {
            // A view keeps only one click listener, so the one set further down replaces this one.
            binding.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 初始化登录按钮
        initLoginButton();

        // 初始化协议链接
        initProtocolLinks();

        // The close handler that takes effect: it cancels both timers before finishing, as back
        // press does.
        binding.logoImage.setOnClickListener(new View.OnClickListener() {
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

        binding.verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables login when the code has exactly 6 characters and the phone 11, and
                // disables it otherwise. agreementChecked is not consulted here, so the click
                // still runs checkAgreement.
                if (s.length() == 6 && binding.passwordInput.getText().length() == 11) {
                    enableLoginButton();
                } else {
                    disableLoginButton();
                }
            }
        });

        binding.verifyCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementChecked) {
                    // When the box is checked, QQ authorization starts 300 ms later on the main
                    // looper. Otherwise only the reminder toast shows.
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

        binding.bannerImage.setOnClickListener(view -> {
            if (agreementChecked) {
                // Starts the WeChat login only when the box is checked. The later result can come
                // back as a LoginEvent to onMessageEvent.
                WechatHelper.getInstance().loginWechat(this);
            } else {
                Toast.makeText(LoginActivity.this, "请勾选隐私协议再登录", Toast.LENGTH_SHORT).show();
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
                // Copies the invitation code on every edit so a later successful phone login
                // redeems the current text.
                invitationCode = binding.accountInput.getText().toString();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes go to the Tencent SDK with qqListener. The superclass has
        // already seen every result.
        if (requestCode == 11101
                || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }
    @Override
    public void onBackPressed() {

        // Cancels both timers and finishes directly, without calling the superclass.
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
        // The timers are cancelled again here in case the activity ended without the close click
        // or back press.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        if (validateTimer != null) {
            validateTimer.cancel();
        }
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);

    }


    /**
     * 接收到分发的事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent emessage) {

        // Runs on the main thread as the Subscribe annotation requests, passing the event's login
        // type and this activity to WechatHelper.
        WechatHelper.getInstance().loginWithWechat(emessage.getLoginType(), this);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Records when the screen was left. initCodeButton subtracts this from the current time to
        // resume the countdown.
        SPStaticUtils.put("leaveTime", System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks login again on every return, so a login completed while the screen was in the
        // background finishes it.
        boolean loggedIn = HttpRequest.isLoggedIn();
        if (loggedIn) {
            finishWithRefresh(this, targetClass);
        }
    }

    public final boolean checkPhoneNumber(CharSequence phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Accepts 11 digits: a 1, a second digit from 3 to 9, a third digit allowed for that
            // prefix, then 8 more. Example: 13812345678 matches through 13[0-9], while 14212345678
            // fails because 2 is not in the set after 14.
            String pattern = "^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$";
            Pattern p = Pattern.compile(pattern);
            // matches() requires the whole input to fit the pattern, so trailing spaces or a
            // country prefix fail.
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
