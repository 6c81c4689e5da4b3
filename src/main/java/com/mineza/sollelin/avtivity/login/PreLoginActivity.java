/*
 * Drives the pre-login screen: it sets up the phone-number authorization helper, shows its
 * one-click page with a custom layout, and turns the result into a server login. initData
 * registers for events, reads the theme and calls initAuthEnvironment, which inits the SDK, builds
 * the page, checks the environment and shows it. A token from the listener goes to
 * loginWithAuthToken; the QQ path goes through loginWithQq, requestQqLogin and handleLoginSuccess.
 * The callbacks share authHelper, tokenListener, progressDialog and invitationCode, and one-click
 * failures fall back to LoginActivity through openLoginActivity.
 */
package com.mineza.sollelin.avtivity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.jpush.android.api.JPushInterface;

import com.mineza.sollelin.R;
import com.mineza.sollelin.App;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.ui.activity.login.LoginActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.bean.LoginResp;
import com.mineza.sollelin.bean.OneClickLoginReqVo;
import com.mineza.sollelin.databinding.ActivityPreLoginShowBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.PreLoginViewModel;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.mineza.sollelin.config.AppConfig;
import app.util.AuthPage;
import com.mineza.sollelin.event.GameEvents.LoginEvent;
import app.util.ThreadPools;
import com.blankj.utilcode.util.SPStaticUtils;
import app.util.WechatHelper;
import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.UserInfo;
import com.mineza.sollelin.utils.http.HttpRequest;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.mineza.sollelin.network.utils.ApiHeaders;

public class PreLoginActivity extends BaseActivity {
    /**
     * Assigned twice: in initAuthSdk with the activity as context, then in checkAuthEnvironment
     * with the application context. Both calls pass tokenListener, and every callback reads this
     * field, so they use whichever instance was assigned last.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Built only when null, so a repeated initAuthSdk call reuses the same listener object.
     */
    public TokenResultListener tokenListener;
    public ActivityPreLoginShowBinding binding;
    public PreLoginViewModel viewModel;
    /**
     * Created lazily by showLoadingDialog and reused after that; it stays null until the first
     * dialog is shown.
     */
    public ProgressDialog progressDialog;
    /**
     * Kept in a field so that onActivityResult can pass it to Tencent.onActivityResultData; it is
     * null until loginWithQq runs.
     */
    public DefaultUiListener qqLoginListener;
    /**
     * Read from the "theme" intent extra, with -1 when the extra is absent, and passed to
     * AuthPage.createAuthPage.
     */
    public int theme;
    /**
     * Rewritten by the invitation field's TextWatcher on every edit and read when one-click login
     * succeeds; it stays null if the field is never edited.
     */
    public String invitationCode;

    // 供回调内部使用的静态入口
    public static String getInvitationCode(PreLoginActivity activity) {
        return activity.invitationCode;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static String setInvitationCode(PreLoginActivity activity, String invitationCode) {
        activity.invitationCode = invitationCode;
        return invitationCode;
    }

    public static PhoneNumberAuthHelper getAuthHelper(PreLoginActivity activity) {
        return activity.authHelper;
    }

    /**
     * Each call* helper forwards straight to the matching instance method with no extra logic.
     */
    public static void callLoginWithQq(PreLoginActivity activity) {
        activity.loginWithQq();
    }

    public static void callSwitchToLoginPage(PreLoginActivity activity) {
        activity.openLoginActivity();
    }

    public static void callRequestQqLogin(PreLoginActivity activity, String qqAccessToken) {
        activity.requestQqLogin(qqAccessToken);
    }

    public static void callShowToast(PreLoginActivity activity, String message) {
        activity.showToast(message);
    }

    public static void callHandleLoginSuccess(PreLoginActivity activity, LoginResp loginResp) {
        activity.handleLoginSuccess(loginResp);
    }

    public static void callExchangeInvitationCode(PreLoginActivity activity, String invitationCode) {
        activity.exchangeInvitationCode(invitationCode);
    }

    /**
     * Must run before anything else touches authHelper: it creates the token listener, obtains the
     * helper, turns on SDK logging and sets the SDK info string.
     */
    public void initAuthSdk(String authSdkInfo) {
        Log.e("###", "sdkInit ");
        if (tokenListener == null) {
            tokenListener = new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    // Dismissed before the code is checked, because showAuthPage opens the loading
                    // dialog before any token result arrives.
                    dismissProgressDialog();
                    try {
                        TokenRet tokenRet = TokenRet.fromJson(s);
                        // 600001 is only logged, and the listener stays attached for a later
                        // result. 600000 carries the token into loginWithAuthToken. Any other
                        // code, or JSON that TokenRet cannot parse, falls back to LoginActivity.
                        if ("600001".equals(tokenRet.getCode())) {
                            Log.e("###", "唤起授权页成功：" + s);
                        } else if ("600000".equals(tokenRet.getCode())) {
                            Log.e("###", "获取token成功");
                            loginWithAuthToken(tokenRet.getToken());
                            // Detached only after the token login has been queued, so no further
                            // helper results reach this listener.
                            authHelper.setAuthListener(null);
                        } else {
                            callSwitchToLoginPage(PreLoginActivity.this);
                        }
                    } catch (Exception e) {
                        callSwitchToLoginPage(PreLoginActivity.this);
                        e.printStackTrace();
                        Log.e("###", "onTokenSuccess e: " + e.getMessage());
                    }
                }

                @Override
                public void onTokenFailed(String s) {

                    Log.e("###", "onTokenFailed: " + s);
                    dismissProgressDialog();
                    // Hides the SDK's own loading indicator on the authorization page, separately
                    // from the ProgressDialog closed above.
                    authHelper.hideLoginLoading();
                    try {
                        TokenRet tokenRet = TokenRet.fromJson(s);
                        // Codes 700000, 700010 and 700011 only call finish(). Every other code
                        // opens the login page.
                        if ("700000".equals(tokenRet.getCode())) {
                            finish();
                        } else if ("700010".equals(tokenRet.getCode())) {
                            finish();
                        } else if ("700011".equals(tokenRet.getCode())) {
                            finish();
                        } else {
                            callSwitchToLoginPage(PreLoginActivity.this);
                        }
                    } catch (Exception e) {
                        callSwitchToLoginPage(PreLoginActivity.this);
                        e.printStackTrace();
                        Log.e("###", "onTokenFailed e: " + e.getMessage());
                    }

                    // Placed after the try/catch so the listener is detached on every failure
                    // path, including a parse exception.
                    authHelper.setAuthListener(null);
                }
            };
        }
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(authSdkInfo);
    }

    /**
     * Example: with no "targetClass" extra the result is MainActivity. An extra naming a class
     * that Class.forName cannot find also gives MainActivity, after the stack trace is printed.
     */
    public Class<?> resolveTargetClass(Activity activity) {
        String targetClassName = activity.getIntent().getStringExtra("targetClass");
        if (targetClassName == null) {
            return MainActivity.class;
        }

        try {
            return Class.forName(targetClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return MainActivity.class;
        }
    }

    /**
     * The message is set on every call, so reusing the dialog still shows the latest text. Being
     * cancelable, it can be closed with the back key.
     */
    public void showLoadingDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Used on the QQ path. finish() only schedules destruction, so the activity can still serve as
     * Context for saving the token and uid (uid joined with "" to make a String) and for the
     * push-id upload. finishWithRefresh then posts the "refresh:Msg" event.
     */
    public final void handleLoginSuccess(LoginResp loginResp) {
        AppConfig.loggedIn = true;
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        finish();
        HttpRequest.saveLoginInfo(this, loginResp.getAccountToken(), loginResp.getUid() + "");
        //注册极光Id
        uploadJPushId(this);
        //前往之前的页面
        finishWithRefresh(this, resolveTargetClass(this));


    }

    public final void loginWithQq() {
        // Tencent.setIsPermissionGranted(true) is called only when the "agreement" preference is
        // true; otherwise the Tencent state is left as it is.
        SharedPreferences sharedPreferences = getSharedPreferences("agreement", Context.MODE_PRIVATE);
        boolean agreedPrivacyAgreement = sharedPreferences.getBoolean("agreement", false);
        if (agreedPrivacyAgreement) {
            Tencent.setIsPermissionGranted(true);
        }
        // The third argument is the app's FileProvider authority, and UserInfo supplies the QQ app
        // id.
        Tencent tencentApi = Tencent.createInstance(UserInfo.qqAppId, this, "com.mineza.sollelin.fileprovider");
        Log.e("###", "PreLoginActivity   toQQLogin ");
        qqLoginListener = new DefaultUiListener() {
            @Override
            public void onError(UiError err) {
                // Errors and cancels show a toast and close this activity; onWarning only logs the
                // id it receives.
                super.onError(err);
                Log.e("###", "toQQLogin onError: " + err.errorMessage);
                Toast.makeText(PreLoginActivity.this, "QQ登陆失败 ", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onWarning(int cancelId) {
                super.onWarning(cancelId);
                Log.e("###", "toQQLogin onWarning: " + cancelId);
            }

            @Override
            public void onComplete(Object response) {
                super.onComplete(response);
                Log.e("###", "onComplete: ");
                // A null or empty JSON response shows a failure toast and keeps the activity open.
                JSONObject jsonObject = (JSONObject) response;
                if (jsonObject == null || jsonObject.length() == 0) {
                    Toast.makeText(PreLoginActivity.this, "QQ登陆失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                final String accessToken = jsonObject.optString("access_token");
                Log.e("###", "mTencent.getAccessToken(1)");
                final String openId = jsonObject.optString("openid");
                final String expiresIn = jsonObject.optString("expires_in");
                // If any of access_token, openid or expires_in is missing, the method returns
                // without a toast.
                if (TextUtils.isEmpty(accessToken)
                        || TextUtils.isEmpty(openId)
                        || TextUtils.isEmpty(expiresIn)) {
                    return;
                } else {
                    // The token and openid are stored on the Tencent instance first, so
                    // isSessionValid can judge them. The server request then uses the token read
                    // back from that instance.
                    tencentApi.setAccessToken(accessToken, expiresIn);
                    tencentApi.setOpenId(openId);
                    if (!tencentApi.isSessionValid()) {
                        Toast.makeText(PreLoginActivity.this, "无法获取合理的 QQToken  QQ登陆失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("###", "mTencent.getAccessToken(2)");
                        callRequestQqLogin(PreLoginActivity.this, tencentApi.getAccessToken());
                    }
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                Toast.makeText(PreLoginActivity.this, "用户取消登陆 ", Toast.LENGTH_SHORT).show();
                finish();

            }
        };
        // Closes the one-click page before the QQ login UI is launched.
        authHelper.quitLoginPage();
        tencentApi.login(this, UserInfo.qqScope, qqLoginListener);
    }

    @Override
    public void addToActivityStack() {
        // Adds this activity to the shared list in ActivityStack; the override below removes it.
        ActivityStack.activities.add(this);
    }

    @Override
    public void removeFromActivityStack() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityPreLoginShowBinding.inflate(getLayoutInflater());
        // Making the activity the lifecycle owner lets LiveData in the bound view model update the
        // layout.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onReady() {

    }

    /**
     * Order matters: theme must be read before initAuthEnvironment, because
     * AuthPage.createAuthPage uses it.
     */
    @Override
    public void initData() {
        //注册事件
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(PreLoginViewModel.class);
        binding.setViewModel(viewModel);
        theme = getIntent().getIntExtra("theme", -1);
        initAuthEnvironment();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 11101 and 10102 are passed to the Tencent SDK together with the QQ
        // listener; any other result goes only to super.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, matching the registration in initData.
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登陆Event事件接受
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        //通过LoginType判断登陆方式
        WechatHelper.getInstance().loginWithWechat(loginEvent.getLoginType(), this);
        // After the login type is handed to WechatHelper, the one-click page and this activity are
        // both closed.
        authHelper.quitLoginPage();
        finish();
    }

    /**
     * 一键登录弹页
     */
    public void showAuthPage(int timeout) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The privacy checkbox starts unchecked, the nav bar and switch-account entry are hidden,
        // and the status bar and number colors come from resources.
        AuthUIConfig.Builder authBuilder = new AuthUIConfig.Builder();
        authBuilder.setPrivacyState(false).
                setStatusBarColor(getResources().getColor(R.color.lightLightGray)).setNavReturnHidden(true)
                .setNavHidden(true).setNavColor(0).setNavText("")
                .setNavReturnImgDrawable(null).setSwitchAccHidden(true).setNumberColor(getResources().getColor(R.color.colorWhite));
        authHelper.setAuthUIConfig(authBuilder.create());
        // The timeout is 1500 when called from checkAuthEnvironment. The outcome arrives
        // asynchronously on tokenListener, not as a return value.
        authHelper.getLoginToken(this, timeout);


        //活动页面回调
        AuthRegisterXmlConfig config = new AuthRegisterXmlConfig.Builder().setLayout(R.layout.activity_pre_login, new AbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                // Back closes the page and the activity, and the switch text opens LoginActivity.
                // The QQ and WeChat icons act only when queryCheckBoxIsChecked is true; otherwise
                // they show the agreement toast.
                findViewById(R.id.img_back).setOnClickListener(click -> {
                    Log.e("###", "一键登录关闭点击");
                    authHelper.quitLoginPage();
                    finish();
                });
                findViewById(R.id.tv_switch).setOnClickListener((click) -> {
                    //切换到登陆页面
                    callSwitchToLoginPage(PreLoginActivity.this);
                });
                findViewById(R.id.qq_invite_img).setOnClickListener((click) -> {
                    // The QQ login is posted to the main looper 300 ms later rather than run
                    // inside the click handler.
                    if (authHelper.queryCheckBoxIsChecked()) {
                        //qq登陆
                        new Handler(Looper.getMainLooper()).postDelayed(() -> callLoginWithQq(PreLoginActivity.this), 300);
                    } else {
                        Toast.makeText(PreLoginActivity.this, "请勾选隐私协议再登录", Toast.LENGTH_SHORT).show();
                    }
                });
                findViewById(R.id.wx_invite_img).setOnClickListener((click) -> {
                    if (authHelper.queryCheckBoxIsChecked()) {
                        //微信登陆
                        WechatHelper.getInstance().loginWechat(PreLoginActivity.this);
                    } else {
                        Toast.makeText(PreLoginActivity.this, "请勾选隐私协议再登录", Toast.LENGTH_SHORT).show();
                    }
                });

                //编辑框监听
                EditText invitationEditText = (EditText) findViewById(R.id.invitation_code_edit);
                // Only afterTextChanged does work: it copies the whole field into invitationCode.
                // Typing "AB" stores "A" and then "AB".
                invitationEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //输入的邀请码
                        invitationCode = invitationEditText.getText().toString();
                    }
                });
            }
        }).build();
        // The custom layout and its delegate are attached to the helper. The loading dialog opened
        // next is dismissed by tokenListener on both success and failure.
        authHelper.addAuthRegisterXmlConfig(config);
        showLoadingDialog("正在唤起授权页");
    }

    /**
     * The token is written to SPStaticUtils on the IO executor. The work then moves to the UI
     * thread to close the page and send the request, because that work uses the helper, toasts and
     * activity methods.
     */
    public void loginWithAuthToken(String token) {
        ThreadPools.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SPStaticUtils.put("token", token);
                //获取token成功后关闭授权页
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        authHelper.quitLoginPage();

                        HttpRequest<OneClickLoginReqVo> request = new HttpRequest<>(PreLoginActivity.this, UrlName.MobileApiAilOneClickLogin, new HttpRequestResultHandler<OneClickLoginReqVo>() {
                            @Override
                            public void onSuccess(String msg, OneClickLoginReqVo data) {
                                Log.i(getClass().getName(), "获取到的登录信息" + data);
                                //处理登陆信息
                                AppConfig.loggedIn = true;
                                Toast.makeText(PreLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                HttpRequest.saveLoginInfo(PreLoginActivity.this, data.getAccountToken(), data.getUid() + "");
                                uploadJPushId(PreLoginActivity.this);
                                Log.e("###", "onSuccess10   refresh");
                                EventBus.getDefault().post("refresh:Msg");
                                //关闭一键登陆界面
                                authHelper.quitLoginPage();
                                //兑换邀请码
                                callExchangeInvitationCode(PreLoginActivity.this, invitationCode);
                                //前往之前的页面
                                finish();
                            }

                            @Override
                            public void onFail(int errno, String msg, String data) {
                                // All four failure callbacks (onFail, onHttpError, onError,
                                // onNull) open LoginActivity, so any server problem leads to the
                                // normal login page.
                                callSwitchToLoginPage(PreLoginActivity.this);
                            }

                            @Override
                            public void onHttpError(int responseCode, String responseMessage) {
                                callSwitchToLoginPage(PreLoginActivity.this);
                            }

                            @Override
                            public void onError(Throwable err) {
                                callSwitchToLoginPage(PreLoginActivity.this);
                            }

                            @Override
                            public void onNull() {
                                callSwitchToLoginPage(PreLoginActivity.this);
                            }
                        }, OneClickLoginReqVo.class, true);
                        // The body carries the one-click token, the delivery channel, a persistent
                        // device UUID and the OS release, brand and model from Build.
                        Map<String, Object> parmMap = new HashMap<>();
                        parmMap.put("token", token);
                        parmMap.put("deliverChannel", HttpRequest.getDeliverChannel());
                        parmMap.put("deviceId", ApiHeaders.getOrCreateUuid());
                        parmMap.put("deviceSystemVersion", Build.VERSION.RELEASE);
                        parmMap.put("deviceBrand", Build.BRAND);
                        parmMap.put("deviceModel", Build.MODEL);
                        request.postJson(parmMap);

                    }
                });
            }
        });
    }


    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * event string matches the one posted after one-click success.
     */
    public void finishWithRefresh(Context context, Class<?> clazz) {
        ((Activity) context).finish();
        //通知刷新主页UI
        EventBus.getDefault().post("refresh:Msg");
    }

    public void dismissProgressDialog() {
        // Tolerates a dialog that was never created, because token results can arrive before or
        // without showLoadingDialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * initAuthSdk must come first, because createAuthPage and checkAuthEnvironment both use the
     * authHelper it assigns. checkAuthEnvironment then shows the page.
     */
    public final void initAuthEnvironment() {
        Log.e("###", "initNetId ");
        initAuthSdk("YOUR_AUTH_SDK_INFO");
        AuthPage.createAuthPage(theme, this, authHelper);
        checkAuthEnvironment();
    }


    /**
     * 绑定邀请码
     */
    public final void exchangeInvitationCode(String invitationCode) {
        // A null or empty code sends nothing, because TextUtils.isEmpty covers both. Only success
        // and onFail show a toast; the other outcomes are silent.
        if (!TextUtils.isEmpty(invitationCode)) {
            HttpRequest<Void> request = new HttpRequest<>(PreLoginActivity.this, UrlName.UseInvitationCode, new HttpRequestResultHandler<Void>() {
                @Override
                public void onSuccess(String msg, Void data) {
                    Log.e("###", "PreLoginActivity onSuccess 兑换成功");
                    Toast.makeText(PreLoginActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(int errno, String msg, String data) {
                    Log.e("###", "PreLoginActivity  onFail msg: " + msg);
                    Toast.makeText(PreLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onHttpError(int responseCode, String responseMessage) {

                }

                @Override
                public void onError(Throwable err) {

                }

                @Override
                public void onNull() {

                }
            }, Void.class, true);
            // Sent as a "Code" parameter through execute(), not as a JSON body like the login
            // requests.
            request.addParam("Code", invitationCode);
            request.execute();
        }
    }


    public final void openLoginActivity() {
        // Closes the one-click page, starts LoginActivity with request code 1002, then finishes
        // this activity.
        authHelper.quitLoginPage();
        startActivityForResult(new Intent(this, LoginActivity.class), 1002);
        finish();
    }


    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 检查授权环境
     */
    public final void checkAuthEnvironment() {
        // Replaces the helper with one bound to the application context and the same
        // tokenListener. The environment check and the no-op click listener run before the page is
        // shown with a 1500 timeout.
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        //检查当前环境是否支持
        authHelper.checkEnvAvailable();
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String s, Context context, String s1) {
            }
        });
        //唤起授权页
        showAuthPage(1500);
    }


    /**
     * 请求QQ登陆
     */
    public final void requestQqLogin(String qqAccessToken) {
        // The QQ access token itself is the JSON body. Success goes to handleLoginSuccess. Each
        // failure shows a toast: the server message, the HTTP message, the exception message or
        // fixed text. Unlike one-click login, no failure opens LoginActivity.
        HttpRequest<LoginResp> request = new HttpRequest<>(PreLoginActivity.this, UrlName.QQLogin, new HttpRequestResultHandler<LoginResp>() {

            @Override
            public void onSuccess(String msg, LoginResp loginResp) {
                Log.e("###", "QQLoginHttpService onSuccess: " + loginResp.toString());
               callHandleLoginSuccess(PreLoginActivity.this, loginResp);
            }

            @Override
            public void onFail(int errno, String msg, String data) {

                callShowToast(PreLoginActivity.this, msg);
            }

            @Override
            public void onHttpError(int responseCode, String responseMessage) {

                callShowToast(PreLoginActivity.this, responseMessage);
            }

            @Override
            public void onError(Throwable err) {
                callShowToast(PreLoginActivity.this, err.getMessage());
            }

            @Override
            public void onNull() {

                callShowToast(PreLoginActivity.this, "登录失败");
            }
        }, LoginResp.class, true);
        request.postJson(qqAccessToken);
    }

    /**
     * 注册上报极光服务器
     */
    public void uploadJPushId(Context context) {
        // The JPush registration id is sent as "pushId" with a null result handler, so the
        // response is not handled here.
        String registrationId = JPushInterface.getRegistrationID(context);
        Log.e("###", "PreLoginActivity  JPushInterface: " + PreLoginActivity.class.getName() + " " + registrationId + ":+极光ID");
        Map<String, Object> parmMap = new HashMap<>();
        parmMap.put("pushId", registrationId);
        HttpRequest<Void> request = new HttpRequest<>(context, UrlName.MobileApiAccountRegisterJPushId, null, Void.class, true);
        request.postJson(parmMap);
    }


}
