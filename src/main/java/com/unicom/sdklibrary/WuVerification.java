/*
 * Drives a phone-number verification flow over the cellular link. init fetches an app
 * configuration, preLogin obtains an access code plus masked number, mobileVerify obtains an
 * access token, and login opens a login screen and later exchanges the access code for a token.
 * Static fields hold the state shared by the background threads and task classes: credentials,
 * config, access code, private IP, msgId and gating flags. requestNet checks the SIM, mobile data
 * and connectivity, binds to a cellular network, then dispatches on a type code to a request
 * method that builds a signed query with digest2 and calls HttpHelper. Each outcome is a JSON
 * string posted to ResultHandler, which routes it by msg.what to a one-shot listener, so init or
 * initWithConfig must run before anything else.
 */
package com.unicom.sdklibrary;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import sdk.support.core.HttpHelper;
import sdk.support.core.LoadingDialog;
import sdk.support.core.LogUtil;
import sdk.support.core.LoginTask;
import sdk.support.core.MobileVerifyTask;
import sdk.support.core.PauseTask;
import sdk.support.core.PreLoginTask;
import sdk.support.core.crypto.digests.sm.Sm3Digest;
import sdk.support.core.crypto.pack.BytePack;
import sdk.support.core.crypto.util.encoders.hex.HexEncoder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WuVerification {

    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    public volatile static WuVerification instance;

    /**
     * Set only by init/initWithConfig and null until then. getWifiIpAddress, the login flow and
     * the WRITE_SETTINGS fallback all dereference it.
     */
    public static Context appContext;
    /**
     * Each listener is one-shot: ResultHandler calls it once and then sets it to null. A second
     * request of the same kind made before the first answers replaces the earlier listener.
     */
    public static ResultListener initListener;
    public static ResultListener loginListener;
    public static ResultListener preLoginListener;
    public static ResultListener mobileVerifyListener;

    /**
     * Its security type selects SM3 or MD5 in digest2. Every build*Query reads it, so it must be
     * non-null before any request is built.
     */
    public static WUConfig config;

    /**
     * Both credentials feed every authorization and sign digest. clientId is also the prefix of
     * msgId and the clientId field of trace reports.
     */
    public static String clientId = null;
    public static String clientSecret = null;

    /**
     * Written by requestPreLogin on a "0" result. When this and privateIp are both set, preLogin
     * checks the cached code (type 1005) instead of fetching a new one.
     */
    public static String accessCode = null;
    /**
     * netType and maskMobile come from the same pre-login content object and are echoed back in
     * later success results.
     */
    public static String netType = null;
    public static String maskMobile;
    /**
     * Filled in init from the calling uid and hashed into every authorization value.
     */
    public static String packageName;

    /**
     * Stored only after a pre-login that returned code "000000". login(Context) passes it to
     * LoginTask.
     */
    public int loginType;
    /**
     * IPv4 address found by getLocalAddress once the cellular network is up, and sent in the
     * pre-login query. Null means no such address has been found yet, which preLogin and login
     * treat as having no usable cached code.
     */
    public static String privateIp = null;//getLocalAddress
    public static String wifi_private = null;

    /**
     * Set by wuCustomUIWithConfig together with the chosen UI config.
     */
    public static View rootView = null;

    /**
     * Text snapshots of the most recently built queries. They are sent only inside trace reports
     * when a request fails.
     */
    public static String authBeginParams;
    public static String loginParams;
    public static String preLoginParams;
    /**
     * Rebuilt as clientId plus a 17-digit timestamp by every query builder. Each result JSON
     * embeds the value current when it is sent, which is the most recent build rather than a
     * per-request id.
     */
    public static String msgId = null;

    public static String spareText;

    /**
     * Allows exactly one automatic retry of login after errorCode "1004". While it is 1,
     * buildLoginQuery fetches a fresh access code first. It returns to 0 only on a successful
     * login.
     */
    public static int retryCount = 0;

    /**
     * Created in init with the no-argument Handler constructor, so it binds to the Looper of the
     * thread that called init. That thread must have a Looper, and every listener runs on it.
     */
    public static ResultHandler handler;
    /**
     * Raw body of the last login response; requestLogin parses this field rather than its local
     * copy.
     */
    public static String loginResponse = "";

    /**
     * Filled by the three-argument login so its pre-login callback has an instance to call.
     */
    public WuVerification verifier;

    /**
     * Keep this in step with the sdkVersion literal written into every query and trace report.
     */
    public String getVersion() {
        return "1.4.2";
    }

    /**
     * Reads the hidden ConnectivityManager getter by reflection. Any failure, such as the method
     * being absent or access being refused, is printed and reported as false. That makes
     * requestNet answer "100004" and stops login from opening its screen.
     */
    public static boolean isMobileDataEnabled(Context context) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method  = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    public static boolean ishasSimCard(Context context) {
        TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephony.getSimState();
        int networkType = telephony.getNetworkType();
        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN)
        {
           return false;
        }
        return simState == TelephonyManager.SIM_STATE_READY;
    }

    // 单一实例
    public static WuVerification getInstance() {
        if (instance == null) {
            synchronized (WuVerification.class) {
                if (instance == null) {
                    instance = new WuVerification();
                }
            }
        }
        return instance;
    }

    /**
     * When true, preLogin always performs a full network pre-login and never relies on a cached
     * access code.
     */
    public void setEnableForcePreLogin(boolean enable) {
        forcePreLogin = enable;
    }

    /**
     * Chooses LoginWindowActivity over LoginActivity when login opens its screen.
     */
    public void showWindow(boolean show) {
        windowMode = show;
    }

    /**
     * 初始化
     * @param context:上下文
     * @param secret:密钥
     * @param id:客户端ID
     * @param listener:返回结果
     */
    public void init(Context context, String secret, String id, ResultListener listener) {
        // A config set by an earlier initWithConfig is kept; a default is created only when none
        // exists.
        if (config == null) {
            config = new WUConfig();
        }

        LogUtil.i(getTag(), "init");
        appContext = context;
        clientSecret = secret;
        clientId = id;

        // Outside an incoming binder call, getCallingUid returns this process's own uid. The name
        // looked up is therefore this app's package name, or its shared user name if it declares
        // one.
        packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // Each init replaces the handler, so results are then delivered on the thread making this
        // call.
        handler = new ResultHandler();
        // Makes sure the singleton exists, so the instance null guards in preLogin, mobileVerify
        // and login(Context) pass.
        instance = getInstance();
        initListener = listener;

        // pause only starts a PauseTask thread, so this call does not delay init itself.
        pause(5000);

        // Below API 26 the configuration request (type 1004) starts here with a 5000 ms timeout,
        // and its answer reaches initListener as what 8 or 9. From API 26 on, this method does not
        // issue that request.
        if (Build.VERSION.SDK_INT < 26) {//Build.VERSION_CODES.O
            requestNetAsync(context, 5000, 1000);
        }
    }

    /**
     * Same sequence as init, but a supplied config replaces any existing one, and null falls back
     * to a fresh default. The parameter shadows the static field, hence the qualified name.
     */
    public void initWithConfig(Context context, String secret, String id, WUConfig config, ResultListener listener) {
        if (config == null) {
            WuVerification.config = new WUConfig();
        } else {
            WuVerification.config = config;
        }
        LogUtil.i(getTag(), "init");
        appContext = context;
        clientSecret = secret;
        clientId = id;

        packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        handler = new ResultHandler();
        instance = getInstance();
        initListener = listener;

        pause(5000);

        if (Build.VERSION.SDK_INT < 26) {//Build.VERSION_CODES.O
            requestNetAsync(context, 5000, 1000);
        }
    }

    /**
     * i is the timeout in milliseconds. If init never ran, the method returns without ever calling
     * the listener.
     */
    public void preLogin(Context context, int i, ResultListener listener) {
        if (instance == null)
            return;
        preLoginListener = listener;
        // A cached code is only rechecked (type 1005 via PreLoginTask) when force mode is off and
        // both privateIp and accessCode are set. Otherwise a full pre-login (type 1001) runs, and
        // it refreshes privateIp first.
        if (!forcePreLogin && (privateIp != null && accessCode != null)) {
            new Thread(new PreLoginTask(context, i, 1005)).start();
        } else {
            requestNetAsync(context, i, 1001);
        }
    }

    /**
     * The listener receives what 4 or 5 from requestAccessToken. Like preLogin, the call is
     * silently ignored before init.
     */
    public void mobileVerify(Context context, int i, ResultListener listener) {
        if (instance == null)
            return;
        mobileVerifyListener = listener;
        new Thread(new MobileVerifyTask(context, i)).start();
    }

    /**
     * Uses the loginType stored by the last successful pre-login in the three-argument login.
     */
    public void login(Context context) {
        if (instance == null)
            return;
        new Thread(new LoginTask(context, loginType)).start();
    }

    /**
     * Shows a non-cancellable dialog, runs a 10000 ms pre-login, and on code "000000" records type
     * and opens the login screen. Any other code is passed to loginListener unchanged.
     */
    public void login(final Context context, final int type, ResultListener listener) {
        loginListener = listener;
        verifier = getInstance();
        showProgress(context, "安全校验中...");
        verifier.preLogin(context, 10000, new ResultListener() {
            @Override
            public void callBack(String s) {
                // The dialog is closed for every pre-login outcome before the result is looked at.
                dismissProcess();
                LogUtil.v("LoginPre-result", s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.equals("")) {
                        LogUtil.e("NETWORK", "相应数据为空");
                        return;
                    }
                    // A missing "code" key throws JSONException and ends the callback without
                    // calling loginListener.
                    if (!json.getString("code").equals("000000")) {
                        loginListener.callBack(json.toString());
                        return;
                    }
                    loginType = type;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // Without a private IP the cached code and masked number are discarded, so the
                    // login screen starts with no prefilled number.
                    if (privateIp == null) {
                        accessCode = null;
                        maskMobile = null;
                    }
                    // The screen opens only when mobile data reads as enabled. Otherwise the
                    // callback ends without any further call to loginListener.
                    if (isMobileDataEnabled(context)) {
                        Log.e("accesscode", "" + accessCode);
                        Intent intent;
                        if (accessCode != null) {
                            intent = windowMode ? new Intent(appContext, LoginWindowActivity.class)
                                    : new Intent(appContext, LoginActivity.class);
                        } else {
                            intent = windowMode ? new Intent(appContext, LoginWindowActivity.class)
                                    : new Intent(appContext, LoginActivity.class);
                        }
                        appContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the query for the access-token request, which uses businessType 0. authorization is
     * the configured digest of secret, clientId, timestamp, package name and secret joined and
     * wrapped by "$". sign is the digest of the fields in alphabetical order with clientSecret
     * appended last.
     */
    public static String buildAuthBeginQuery() {
        try {
            StringBuffer sb = new StringBuffer();
            String businessType = "0";
            String privateIp = WuVerification.privateIp;
            String respType = "redirect";
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String reqTimeStamp = format.format(new Date(System.currentTimeMillis()));
            String clientType = "Android";

            String authorization = digest2("$" +  clientSecret + "$" +  clientId + "$" +  reqTimeStamp + "$" +  packageName + "$" +  clientSecret + "$", config.getSecurityType());

            String networkType = "";
            String version = "1.3.0";
            String sdkVersion = "1.4.2";
            UUID.randomUUID().toString().replaceAll("-", "");
            // With clientId "c1" and a 17-digit timestamp T, msgId becomes "c1" followed by T. It
            // is shared state, so it changes for everything reading it.
            msgId = clientId + reqTimeStamp;

            // The signed string spells the key reqTimestamp and includes netType and privateIp,
            // while the query below spells it reqTimeStamp. Keep both spellings and the field
            // order as they are, or the signature no longer covers the same text.
            String sign = digest2("authorization=" + authorization + "&businessType=" + businessType + "&clientId=" + clientId
                    + "&clientType=" + clientType + "&msgId=" + msgId + "&netType=" + networkType
                    + "&privateIp=" + privateIp + "&reqTimestamp=" + reqTimeStamp + "&respType="
                    + respType + "&sdkVersion=" + sdkVersion + "&version=" + version + "&clientSecret=" + clientSecret, config.getSecurityType());
            // Only used as the params entry of trace reports sent by requestAccessToken.
            authBeginParams = "{\"version:\"" + version + ",\"clientId:\"" + clientId
                    + ",\"authorization:\"" + authorization + ",\"reqTimeStamp:\""
                    + reqTimeStamp + ",\"clientType:\"" + clientType + ",\"businessType:\""
                    + businessType + ",\"msgId:\"" + msgId + ",\"privateIp:\""
                    + privateIp + ",\"netType:" + "\"" + ",\"sdkVersion:\""
                    + sdkVersion + ",\"respType:\"" + respType + ",\"sign:\"" + sign + "}";
            // Returns text starting with "?" that callers append directly to the endpoint.
            // privateIp is concatenated as is, so a null IP appears as the text null.
            sb.append("?version=" + version + "&clientId=" + clientId + "&authorization=" + authorization + "&reqTimeStamp=" + reqTimeStamp + "&clientType=" + clientType + "&businessType=" + businessType + "&msgId=" + msgId + "&privateIp=" + privateIp + "&netType=" + networkType + "&respType=" + respType + "&sdkVersion=" + sdkVersion + "&sign=" + sign);
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Query for checking a cached code: businessType 1 and version 1.2.0. The code is covered by
     * the sign and also sent as the last parameter.
     */
    public static String buildAccessCodeQuery() {
        try {
            StringBuffer sb = new StringBuffer();
            String clientType = "Android";
            String businessType = "1";
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String reqTimeStamp = format.format(new Date(System.currentTimeMillis()));

            String authorization = digest2("$" + clientSecret + "$" + clientId + "$" + reqTimeStamp + "$" + packageName + "$" + clientSecret + "$", config.getSecurityType());

            String accessCode = WuVerification.accessCode;
            String sdkVersion = "1.4.2";
            UUID.randomUUID().toString().replaceAll("-", "");
            msgId = clientId + reqTimeStamp;

            String version = "1.2.0";
            String sign = digest2("accessCode=" + accessCode + "&authorization=" + authorization + "&businessType=" + businessType + "&clientId=" + clientId + "&clientType=" + clientType + "&msgId=" + msgId + "&reqTimestamp=" + reqTimeStamp + "&sdkVersion=" + sdkVersion + "&version=" + version + "&clientSecret=" + clientSecret, config.getSecurityType());
            sb.append("?version=" + version + "&clientId=" + clientId + "&authorization=" + authorization + "&reqTimeStamp=" + reqTimeStamp + "&clientType=" + clientType + "&businessType=" + businessType + "&msgId=" + msgId + "&sdkVersion=" + sdkVersion + "&sign=" + sign + "&accessCode=" + accessCode);
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Calls requestPreLogin synchronously, with type 1001, when there is no access code or a retry
     * is pending. That both refreshes the code and posts a what 6 or 7 message. When the code or
     * secret is still missing it returns an empty string, so the login URL is the bare endpoint.
     * Any exception yields null.
     */
    public static String buildLoginQuery(Network network, int i) {
        try {
            StringBuffer sb = new StringBuffer();
            if (accessCode == null ||
                retryCount == 1) {
                requestPreLogin(network, i, 1001);
            }
            if (accessCode != null && clientSecret != null) {
                String businessType = "1";
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                String reqTimeStamp = format.format(new Date(System.currentTimeMillis()));
                String clientType = "Android";
                String authorization = digest2("$" + clientSecret + "$" + clientId + "$" + reqTimeStamp + "$" + packageName + "$" + clientSecret + "$", config.getSecurityType());
                String sdkVersion = "1.4.2";
                UUID.randomUUID().toString().replaceAll("-", "");
                msgId = clientId + reqTimeStamp;
                String version = "1.2.0";
                String sign = digest2("accessCode=" + accessCode + "&authorization=" + authorization + "&businessType=" + businessType + "&clientId=" + clientId + "&clientType=" + clientType + "&msgId=" + msgId + "&reqTimestamp=" + reqTimeStamp + "&sdkVersion=" + sdkVersion + "&version=" + version + "&clientSecret=" + clientSecret, config.getSecurityType());
                // Stored for the trace reports requestLogin sends on failure.
                loginParams = "{\"version:\"" + version + ",\"clientId:\"" + clientId
                        + ",\"authorization:\"" + authorization + ",\"reqTimestamp:\""
                        + reqTimeStamp + ",\"clientType:\"" + clientType + ",\"businessType:\""
                        + businessType + ",\"sdkVersion:\"" + sdkVersion + ",\"msgId:\"" + msgId
                        + ",\"accessCode:\"" + accessCode + ",\"sign:\"" + sign + "}";

                sb.append("?version=");
                sb.append(version);
                sb.append("&clientId=");
                sb.append(clientId);
                sb.append("&authorization=");
                sb.append(authorization);
                sb.append("&reqTimeStamp=");
                sb.append(reqTimeStamp);
                sb.append("&clientType=");
                sb.append(clientType);
                sb.append("&businessType=");
                sb.append(businessType);
                sb.append("&sdkVersion=");
                sb.append(sdkVersion);
                sb.append("&msgId=");
                sb.append(msgId);
                sb.append("&accessCode=");
                sb.append(accessCode);
                sb.append("&sign=");
                sb.append(sign);
            }
            return sb.toString();
        } catch (Exception localException) {
            return null;
        }
    }

    /**
     * Same layout and signature rules as buildAuthBeginQuery, but with businessType 1. Its
     * snapshot goes to preLoginParams.
     */
    public static String buildPreLoginQuery() {
        try {
            StringBuffer sb = new StringBuffer();
            String businessType = "1";
            String privateIp = WuVerification.privateIp;
            String respType = "redirect";
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String reqTimeStamp = format.format(new Date(System.currentTimeMillis()));
            String clientType = "Android";

            String authorization = digest2("$" + clientSecret + "$" + clientId + "$" + reqTimeStamp + "$" + packageName + "$" + clientSecret + "$", config.getSecurityType());

            String networkType = "";
            String version = "1.3.0";
            String sdkVersion = "1.4.2";
            UUID.randomUUID().toString().replaceAll("-", "");
            msgId = clientId + reqTimeStamp;
            String sign = digest2("authorization=" + authorization + "&businessType=" + businessType + "&clientId=" + clientId
                    + "&clientType=" + clientType + "&msgId=" + msgId + "&netType=" + networkType
                    + "&privateIp=" + privateIp + "&reqTimestamp=" + reqTimeStamp + "&respType="
                    + respType + "&sdkVersion=" + sdkVersion + "&version=" + version + "&clientSecret=" + clientSecret, config.getSecurityType());
            preLoginParams = "{\"version:\"" + version + ",\"clientId:\"" + clientId
                    + ",\"authorization:\"" + authorization + ",\"reqTimeStamp:\""
                    + reqTimeStamp + ",\"clientType:\"" + clientType + ",\"businessType:\""
                    + businessType + ",\"msgId:\"" + msgId + ",\"privateIp:\""
                    + privateIp + ",\"netType:" + "\"" + ",\"sdkVersion:\""
                    + sdkVersion + ",\"respType:\"" + respType + ",\"sign:\"" + sign + "}";
            sb.append("?version=");
            sb.append(version);
            sb.append("&clientId=");
            sb.append(clientId);
            sb.append("&authorization=");
            sb.append(authorization);
            sb.append("&reqTimeStamp=");
            sb.append(reqTimeStamp);
            sb.append("&clientType=");
            sb.append(clientType);
            sb.append("&businessType=");
            sb.append(businessType);
            sb.append("&msgId=");
            sb.append(msgId);
            sb.append("&privateIp=");
            sb.append(privateIp);
            sb.append("&netType=");
            sb.append(networkType);
            sb.append("&respType=");
            sb.append(respType);
            sb.append("&sdkVersion=");
            sb.append(sdkVersion);
            sb.append("&sign=");
            sb.append(sign);
            return sb.toString();
        } catch (Exception localException) {
            localException.printStackTrace();
            return null;
        }
    }

    /**
     * Runs requestNet on a new thread, because on API 14 to 20 the HTTP calls happen directly
     * inside requestNet and would block the caller.
     */
    public static void requestNetAsync(final Context context,final int i,final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestNet(context, i, type);
            }
        }).start();
    }

    // type: 1000 静默预取号, 1001 预取号, 1002 登录, 1003 认证, 1004 初始化配置, 1005 校验accessCode
    public static void requestNet(final Context context, final int i, final int type) {
        try {
            // The SIM check runs first, so without a usable SIM no network request is made.
            if (!ishasSimCard(context)) {
                LogUtil.e("NETWORK", "NO NETWORK");
                Message msg = new Message();
                msg.obj = "{\"code\":\"100004\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                dismissProcess();
                switch (type) {
                    case 1002:
                        LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN");
                        msg.what = 3;
                        break;
                    case 1003:
                        msg.what = 5;
                        break;
                    case 1004:
                        // Only this check and the mobile-data check mark the config step done when
                        // it fails. After that, requestLogin and requestAccessToken are no longer
                        // blocked with "100002", and requestPreLogin skips its pause.
                        preLoginDone = true;
                        LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_PRE");
                        msg.what = 9;
                        break;
                    case 1001:
                        LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN_PRE");
                        msg.what = 7;
                        break;
                    case 1005:
                        LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN_PRE_ACCESSCODE");
                        msg.what = 7;
                        break;
                }
                handler.sendMessage(msg);
                return;
            }
            // 检查是否有流量
            if (!isMobileDataEnabled(context)) {
                LogUtil.e("NETWORK", "is" + "NO NETWORK");
                Message msg = new Message();
                msg.obj = "{\"code\":\"100004\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                dismissProcess();
                switch (type) {
                    case 1002:
                        LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN");
                        msg.what = 3;
                        break;
                    case 1003:
                        msg.what = 5;
                        break;
                    case 1004:
                        preLoginDone = true;
                        LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_PRE");
                        msg.what = 9;
                        break;
                    case 1001:
                        LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN_PRE");
                        msg.what = 7;
                        break;
                    case 1005:
                        LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN_PRE_ACCESSCODE");
                        msg.what = 7;
                        break;
                }
                handler.sendMessage(msg);
                return;
            }

            //开始请求接口
            if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 21) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (null != activeNetInfo
                        && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE
                        && activeNetInfo.isConnected()) {
                    switch (type) {
                        case 1000:
                            WuVerification.privateIp = getLocalAddress();
                            requestPreLogin(null, i, 1000);
                            return;
                        case 1001:
                            WuVerification.privateIp = getLocalAddress();
                            requestPreLogin(null, i, 1001);
                            return;
                        case 1003:
                            requestAccessToken(null, i);
                            return;
                        case 1002:
                            requestLogin(null, i);
                            return;
                        case 1004:
                            requestAuthConfig(null, i);
                            return;
                        case 1005:
                            checkAccessCode(null, i);
                            return;
                        default:
                            break;
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 21) {
                final ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    // On API 21 and above, having no connected active network of any kind fails
                    // straight away, before a cellular network is requested.
                    if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                        LogUtil.e("NETWORK", "NO NETWORK");
                        Message msg = new Message();
                        msg.obj = "{\"code\":\"100004\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                        dismissProcess();
                        switch (type) {
                            case 1002:
                                LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN");
                                msg.what = 3;
                                break;
                            case 1003:
                                msg.what = 5;
                                break;
                            case 1004:
                                LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_PRE");
                                msg.what = 9;
                                break;
                            case 1001:
                                LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN_PRE");
                                msg.what = 7;
                                break;
                            case 1005:
                                LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN_PRE_ACCESSCODE");
                                msg.what = 7;
                                break;
                        }
                        handler.sendMessage(msg);
                        return;
                    }
                    final ConnectivityManager.NetworkCallback networkCallback =
                            new ConnectivityManager.NetworkCallback() {
                                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void onAvailable(Network network) {
                                    super.onAvailable(network);
                                    LogUtil.i(getTag(), "onAvailable");
                                    try {
                                    switch (type) {
                                        case 1000:
                                            WuVerification.privateIp = getLocalAddress();
                                            requestPreLogin(network, i, 1000);
                                            return;
                                        case 1001:
                                            WuVerification.privateIp = getLocalAddress();
                                            requestPreLogin(network, i, 1001);
                                            return;
                                        case 1002:
                                            requestLogin(network, i);
                                            return;
                                        case 1003:
                                            requestAccessToken(network, i);
                                            return;
                                        case 1004:
                                            requestAuthConfig(network, i);
                                            return;
                                        case 1005:
                                            checkAccessCode(network, i);
                                            return;
                                        default:
                                            break;
                                    }
                                    } finally {
                                        // The finally block runs after each return in the switch,
                                        // so the callback is unregistered once the request has
                                        // been dispatched and releases the cellular request.
                                        connectivityManager.unregisterNetworkCallback(this);
                                    }
                                }

                                @Override
                                public void onUnavailable() {
                                    super.onUnavailable();
                                    LogUtil.i(getTag(), "onUnavailable ==>" + "network");
                                    Message msg = new Message();
                                    msg.obj = "{\"code\":\"100004\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                                    switch (type) {
                                        case 1005:
                                            msg.what = 7;
                                            break;
                                        case 1002:
                                            msg.what = 3;
                                            break;
                                        case 1003:
                                            msg.what = 5;
                                            break;
                                        case 1004:
                                            msg.what = 9;
                                            break;
                                        case 1001:
                                            msg.what = 7;
                                            break;
                                        default:
                                            break;
                                    }
                                    handler.sendMessage(msg);
                                }
                            };

                    // Asks for a cellular network with internet capability, so the traffic can use
                    // mobile data even while Wi-Fi is the default network.
                    NetworkRequest request = new NetworkRequest.Builder()

                            //指定网卡为蜂窝网络
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)

                            //指定网络能力为互联网连接
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build();
                    try {
                        //Android 8.0 (API level 26)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The timeout overload exists from API 26. After i milliseconds
                            // without a network it calls onUnavailable, which reports the failure.
                            connectivityManager.requestNetwork(request, networkCallback, i);
                        } else {
                            if (privateIp == null) {
                                Message msg = new Message();
                                msg.obj = "{\"code\":\"100004\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                                switch (type) {
                                    case 1005:
                                        msg.what = 7;
                                        break;
                                    case 1002:
                                        msg.what = 3;
                                        break;
                                    case 1003:
                                        msg.what = 5;
                                        break;
                                    case 1004:
                                        msg.what = 9;
                                        break;
                                    case 1001:
                                        msg.what = 7;
                                        break;
                                    default:
                                        break;
                                }
                                LogUtil.i(getTag(), "privateIp not ready, waiting for cellular network");
                            }
                            // Without a timeout, if no cellular network ever appears, neither
                            // callback runs and the listener for this request is never called.
                            connectivityManager.requestNetwork(request, networkCallback);
                        }
                    } catch (SecurityException e) {
                        //需要WRITE_SETTINGS权限，跳转设置页，授权后由调用方重新请求网络
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + appContext.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);
                        e.printStackTrace();
                        // The rethrown exception reaches the outer catch below, which posts the
                        // "100004" failure for this type.
                        throw e;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // Reached only when the connectivity service is unavailable.
                    Message msg = new Message();
                    msg.obj = "{\"code\":\"100004\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                    switch (type){
                        case 1002:
                            LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN");
                            msg.what = 3;
                            break;
                        case 1003:
                            msg.what = 5;
                            break;
                        case 1004:
                            LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_PRE");
                            msg.what = 9;
                            break;
                        case 1001:
                            LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN_PRE");
                            msg.what = 7;
                            break;
                        case 1005:
                            LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN_PRE_ACCESSCODE");
                            msg.what = 7;
                            break;
                    }
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception localException) {
            // Any exception thrown while checking or requesting the network, including the
            // rethrown SecurityException, ends in the same "100004" message for the type.
            Message msg = new Message();
            msg.obj = "{\"code\":\"100004\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
            switch (type){
                case 1002:
                    LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN");
                    msg.what = 3;
                    break;
                case 1003:
                    msg.what = 5;
                    break;
                case 1004:
                    LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_PRE");
                    msg.what = 9;
                    break;
                case 1001:
                    LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN_PRE");
                    msg.what = 7;
                    break;
                case 1005:
                    LogUtil.e("NETWORK", "NO NETWORK" + "-TYPE_LOGIN_PRE_ACCESSCODE");
                    msg.what = 7;
                    break;
            }
            handler.sendMessage(msg);
            localException.printStackTrace();
        }
    }

    /**
     * 获取请求数据Data中的accessCode
     *
     * @param network 指定的蜂窝网络，可为null
     * @param i       超时时间
     * @param type    请求类型，仅1001时回调结果
     * @return content数据，失败时为null
     */
    public static JSONObject requestPreLogin(Network network, int i, int type) {
        try {
            Message msg = new Message();
            // The query is built first, so msgId and preLoginParams refer to this request in every
            // message and trace report.
            String query = buildPreLoginQuery();
            if (!preLoginDone) {
                // pause starts its own thread, so this request is not delayed here.
                pause(5000);
            }
            String url = "https://auth.example/api-3w-net-id/app/begin" + query;
            String result = HttpHelper.get(url, null, network, i);
            // An empty or null body gives "100003". Only type 1001 reports it and posts what 7;
            // other types just return null.
            if (result == null || result.equals("")) {
                LogUtil.e("loginPre", "登录预取号失败");
                msg.obj = "{\"code\":\"100003\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                switch (type) {
                    case 1001:
                        msg.what = 7;
                        JSONObject paramsBegin = new JSONObject();
                        paramsBegin.put("url", "https://auth.example/api-3w-net-id/app/begin");
                        paramsBegin.put("method", "GET");
                        paramsBegin.put("params", preLoginParams);
                        paramsBegin.put("response", msg.obj);
                        paramsBegin.put("interval", i);
                        String upParams = paramsBegin.toString();
                        String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
                        // The serviceId, msgType and level codes are passed through to
                        // buildLogParams as given.
                        HttpHelper.post(logParams,buildLogParams(upParams,"2","3","4"),5000);
                        handler.sendMessage(msg);
                        break;
                    default:
                        break;
                }
                return null;
            } else {
                String getAccessCode = null;
                JSONObject json = new JSONObject(result);
                String respCode = json.getString("result");
                // On "0" the code, net type and masked number are cached for every type, but only
                // type 1001 posts the what 6 success. The content object is returned either way.
                if (respCode.equals("0")) {
                    json = json.getJSONObject("content");
                    getAccessCode = json.getString("accessCode");
                    accessCode = getAccessCode;
                    netType = json.getString("netType");
                    maskMobile = json.getString("maskMobile");
                    switch (type) {
                        case 1001:
                            msg.what = 6;
                            msg.obj = "{\"code\":\"000000\",\"respCode\":\"" + respCode + "\",\"maskMobile\":\"" + maskMobile
                                    + "\",\"netType\":\"" + netType + "\",\"msgId\":\"" + msgId + "\"}";
                            handler.sendMessage(msg);
                            break;
                        default:
                            break;
                    }
                } else if (respCode.equals("1")
                        || respCode.equals("111")) {
                    switch (type) {
                        case 1001:
                            msg.what = 7;
                            String errorCode = json.getString("errorCode");
                            msg.obj = "{\"code\":\"100001\",\"respCode\":\"" + errorCode + "\",\"maskMobile\":\"" + null
                                    + "\",\"netType\":\"" + null + "\",\"msgId\":\"" + msgId + "\"}";
                            JSONObject paramsBegin = new JSONObject();
                            paramsBegin.put("url", "https://auth.example/api-3w-net-id/app/begin");
                            paramsBegin.put("method", "GET");
                            paramsBegin.put("params", preLoginParams);
                            paramsBegin.put("response", msg.obj);
                            String upParams = paramsBegin.toString();
                            String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
                            HttpHelper.post(logParams,buildLogParams(upParams,"2","2","5"),5000);
                            handler.sendMessage(msg);
                            break;
                        default:
                            break;
                    }
                    json = null;
                } else {
                    switch (type) {
                        case 1001:
                            msg.what = 7;
                            msg.obj = "{\"code\":\"100001\",\"respCode\":\"" + respCode + "\",\"maskMobile\":\"" + null
                                    + "\",\"netType\":\"" + null + "\",\"msgId\":\"" + msgId + "\"}";
                            JSONObject paramsBegin = new JSONObject();
                            paramsBegin.put("url", "https://auth.example/api-3w-net-id/app/begin");
                            paramsBegin.put("method", "GET");
                            paramsBegin.put("params", preLoginParams);
                            paramsBegin.put("response", msg.obj);
                            String upParams = paramsBegin.toString();
                            String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
                            HttpHelper.post(logParams,buildLogParams(upParams,"2","2","5"),5000);
                            handler.sendMessage(msg);
                            break;
                    }
                    json = null;
                }
                return json;
            }
        } catch (Exception e) {
            // Parse failures and missing keys land here as "100009", and only type 1001 reports
            // them to the listener.
            switch (type) {
                case 1001:
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = "{\"code\":\"100009\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                    handler.sendMessage(msg);
                    String upParams = "{\"exception:\"" + e.toString() + "}";
                    String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
                    HttpHelper.post(logParams,buildLogParams(upParams,"2","1","5"),5000);
                    break;
            }
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取请求数据Data中的accessToken
     *
     * @param network 指定的蜂窝网络，可为null
     * @param i       超时时间
     * @return content数据，失败时为null
     */
    public static JSONObject requestAccessToken(Network network, int i) {
        try {
            Message msg = new Message();
            String query = buildAuthBeginQuery();
            String getAccessCode = null;
            // The request is refused with "100002" until preLoginDone is true, which a successful
            // configuration fetch sets.
            if (!preLoginDone) {
                msg.obj = "{\"code\":\"100002\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                msg.what = 5;
                handler.sendMessage(msg);
                return null;
            } else {
                String url = "https://auth.example/api-3w-net-id/app/begin" + query;
                String result = HttpHelper.get(url, null, network, i);
                // An empty body gives "100003" plus a trace report, and what 5 is sent straight
                // from this branch.
                if (result == null || result.equals("")) {
                    msg.what = 5;
                    msg.obj = "{\"code\":\"100003\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                    JSONObject paramsBegin = new JSONObject();
                    paramsBegin.put("url", "https://auth.example/api-3w-net-id/app/begin");
                    paramsBegin.put("method", "GET");
                    paramsBegin.put("params", authBeginParams);
                    paramsBegin.put("response", msg.obj);
                    paramsBegin.put("interval", i);
                    String upParams = paramsBegin.toString();
                    String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
                    HttpHelper.post(logParams,buildLogParams(upParams,"3","3","4"),5000);
                    handler.sendMessage(msg);
                    return null;
                } else {
                    JSONObject json = new JSONObject(result);
                    String respCode = json.getString("result");
                    // A "0" result yields what 4 with the token and net type taken from the
                    // content object. Every other result yields what 5, and the single send below
                    // covers all three branches.
                    if (respCode.equals("0")) {
                        msg.what = 4;
                        json = json.getJSONObject("content");
                        getAccessCode = json.getString("accessToken");
                        netType = json.getString("netType");
                        msg.obj = "{\"code\":\"000000\",\"respCode\":\"" + respCode
                                + "\",\"accessToken\":\"" + getAccessCode + "\",\"netType\":\"" + netType + "\",\"msgId\":\"" + msgId + "\"}";
                    } else if (respCode.equals("1") || respCode.equals("111")) {
                        msg.what = 5;
                        String errorCode = json.getString("errorCode");
                        // getAccessCode is still null at this point, so the failure JSON carries a
                        // null token.
                        msg.obj = "{\"code\":\"100001\",\"respCode\":\"" + errorCode + "\",\"accessToken\":\"" + getAccessCode
                                + "\",\"netType\":\"" + null + "\",\"msgId\":\"" + msgId + "\"}";
                        JSONObject paramsBegin = new JSONObject();
                        paramsBegin.put("url", "https://auth.example/api-3w-net-id/app/begin");
                        paramsBegin.put("method", "GET");
                        paramsBegin.put("params", authBeginParams);
                        paramsBegin.put("response", msg.obj);
                        String upParams = paramsBegin.toString();
                        String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
                        HttpHelper.post(logParams,buildLogParams(upParams,"3","2","5"),5000);
                        json = null;
                    } else {
                        msg.what = 5;
                        msg.obj = "{\"code\":\"100001\",\"respCode\":\"" + respCode + "\",\"accessToken\":\"" + getAccessCode
                                + "\",\"netType\":\"" + null + "\",\"msgId\":\"" + msgId + "\"}";
                        JSONObject paramsBegin = new JSONObject();
                        paramsBegin.put("url", "https://auth.example/api-3w-net-id/app/begin");
                        paramsBegin.put("method", "GET");
                        paramsBegin.put("params", authBeginParams);
                        paramsBegin.put("response", msg.obj);
                        String upParams = paramsBegin.toString();
                        String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
                        HttpHelper.post(logParams,buildLogParams(upParams,"3","2","5"),5000);
                        json = null;
                    }

                    handler.sendMessage(msg);
                    return json;
                }
            }

        } catch (Exception e) {
            Message msg = new Message();
            msg.obj = "{\"code\":\"100009\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
            msg.what = 5;
            handler.sendMessage(msg);
            String upParams = "{\"exception:\"" + e.toString() + "}";
            String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
            HttpHelper.post(logParams,buildLogParams(upParams,"2","1","5"),5000);
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取请求数据Data中的AuthConfig
     *
     * @param network 指定的蜂窝网络，可为null
     * @param i       超时时间
     * @return 返回的数据，失败时为null
     */
    public static JSONObject requestAuthConfig(Network network, int i) {
        try {
            Message msg = new Message();
            // getConfig receives a fixed 5000 ms timeout; the argument i is not passed on.
            String query = buildConfigQuery();
            String url = "https://auth.example/api-3w-net-id/config/app/authentication" + query;
            String result = HttpHelper.getConfig(url, null, network, 5000);
            // Only a null body is treated as "100003". An empty body fails to parse and is
            // reported as "100009" by the catch.
            if (result == null) {
                msg.what = 9;
                msg.obj = "{\"code\":\"100003\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                handler.sendMessage(msg);
                return null;
            } else {
                JSONObject json = new JSONObject(result);
                Log.d("RESULT", json.getString("result"));
                // The only success path here sets preLoginDone, which unblocks login and token
                // requests.
                if (json.getString("result").equals("0")) {
                    preLoginDone = true;
                    msg.what = 8;
                    msg.obj = "{\"code\":\"000000\",\"respCode\":\"" + 0 + "\",\"msgId\":\"" + msgId + "\"}";
                } else if (json.getString("result").equals("107")
                        || json.getString("result").equals("104")) {
                    msg.what = 9;
                    msg.obj = "{\"code\":\"200001\",\"respCode\":\"" + -1 + "\",\"msgId\":\"" + msgId + "\"}";
                } else {
                    msg.what = 9;
                    msg.obj = "{\"code\":\"100001\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                }
                handler.sendMessage(msg);
                return json;
            }
        } catch (JSONException e) {
            Message msg = new Message();
            msg.what = 9;
            msg.obj = "{\"code\":\"100009\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
            handler.sendMessage(msg);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 登录，获取请求数据Data中的accessToken
     *
     * @param network 指定的蜂窝网络，可为null
     * @param i       超时时间
     */
    public static void requestLogin(Network network, int i) {
        try {
            // Building the query first may run a synchronous pre-login that refreshes accessCode
            // before the login call.
            String query = buildLoginQuery(network, i);
            String url = "https://auth.example/api-3w-net-id/app/login" + query;
            LogUtil.e("login", url);
            Message msg = new Message();
            // Without a finished configuration step, login fails immediately with "100002" and no
            // HTTP call is made.
            if (!preLoginDone) {
                msg.obj = "{\"code\":\"100002\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                msg.what = 3;
                handler.sendMessage(msg);
            } else {
                String result = HttpHelper.get(url, null, network, i);
                loginResponse = result;
                if (result == null || result.equals("")) {
                    LogUtil.e("loginPre", "登录失败");
                    msg.obj = "{\"code\":\"100002\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
                    msg.what = 3;
                    handler.sendMessage(msg);
                    JSONObject paramsBegin = new JSONObject();
                    String loginUrl = "https://auth.example/api-3w-net-id/app/login";
                    paramsBegin.put("url", loginUrl);
                    paramsBegin.put("method", "GET");
                    paramsBegin.put("params", loginParams);
                    paramsBegin.put("response", msg.obj);
                    paramsBegin.put("interval", i);
                    String upParams = paramsBegin.toString();
                    String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
                    HttpHelper.post(logParams,buildLogParams(upParams,"2","5","4"),5000);
                } else {
                    JSONObject json = new JSONObject(loginResponse);
                    String respCode = json.getString("result");
                    // Success resets retryCount so the next login reuses the cached code, and
                    // posts what 1 with the token.
                    if (respCode.equals("0")) {
                        retryCount = 0;
                        msg.what = 1;
                        json = json.getJSONObject("content");
                        String getSmsCode = json.getString("accessToken");
                        msg.obj = "{\"code\":\"000000\",\"accessToken\":\"" + getSmsCode +
                                "\",\"respCode\":\"" + respCode + "\",\"msgId\":\"" + msgId + "\"}";
                    } else if (respCode.equals("1")
                            || respCode.equals("111")) {
                        msg.what = 3;
                        String errorCode = json.getString("errorCode");
                        // Only the first "1004" error triggers a retry. It sets retryCount to 1
                        // and calls itself synchronously, so that call's query fetches a fresh
                        // access code. This call then continues and posts its own what 3.
                        // ResultHandler hands loginListener only the first message that finds it
                        // set.
                        if (retryCount < 1 && errorCode != null && errorCode.equals("1004")) {
                            retryCount++;
                            requestLogin(network, i);
                        }
                        msg.obj = "{\"code\":\"100001\",\"accessToken\":\"" + null + "\",\"respCode\":\"" + errorCode
                                + "\",\"msgId\":\"" + msgId + "\"}";
                        JSONObject paramsBegin = new JSONObject();
                        String loginUrl = "https://auth.example/api-3w-net-id/app/login";
                        paramsBegin.put("url", loginUrl);
                        paramsBegin.put("method", "GET");
                        paramsBegin.put("params", loginParams);
                        paramsBegin.put("response", msg.obj);
                        String upParams = paramsBegin.toString();
                        String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
                        HttpHelper.post(logParams,buildLogParams(upParams,"2","2","5"),5000);
                    } else {
                        msg.what = 3;
                        msg.obj = "{\"code\":\"100001\",\"accessToken\":\"" + null + "\",\"respCode\":\"" + respCode
                                + "\",\"msgId\":\"" + msgId + "\"}";
                        JSONObject paramsBegin = new JSONObject();
                        String loginUrl = "https://auth.example/api-3w-net-id/app/login";
                        paramsBegin.put("url", loginUrl);
                        paramsBegin.put("method", "GET");
                        paramsBegin.put("params", loginParams);
                        paramsBegin.put("response", msg.obj);
                        String upParams = paramsBegin.toString();
                        String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
                        HttpHelper.post(logParams,buildLogParams(upParams,"2","2","5"),5000);
                    }
                    handler.sendMessage(msg);
                }
            }

        } catch (Exception e) {
            Message msg = new Message();
            msg.obj = "{\"code\":\"100009\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
            msg.what = 3;
            handler.sendMessage(msg);
            String upParams = "{\"exception:\"" + e.toString() + "}";
            String logParams = "https://auth.example/terminal/log/msg/trace?version=1.1.1";
            HttpHelper.post(logParams,buildLogParams(upParams,"2","1","5"),5000);
            e.printStackTrace();
        }
    }

    /**
     * 校验accessCode是否有效
     *
     * @param network 指定的蜂窝网络，可为null
     * @param i       超时时间
     */
    public static void checkAccessCode(Network network, int i) {
        try {
            Message msg = new Message();
            String query = buildAccessCodeQuery();
            String url = "https://auth.example/api-3w-net-id/app/check/accessCode" + query;
            String result = HttpHelper.get(url, null, network, i);
            // An empty answer falls back to a full pre-login of type 1001, which posts its own
            // what 6 or 7.
            if (result == null || result.equals("")) {
                requestPreLogin(network, i, 1001);
            } else {
                JSONObject json = new JSONObject(result);
                String respCode = json.getString("result");
                if (respCode.equals("0")) {
                    json = json.getJSONObject("content");
                    String isValid = json.getString("isValid");
                    String remainTime = json.getString("remainTime");
                    // The cached code is kept only if isValid is "1" and remainTime parses to at
                    // least 60. Otherwise a full pre-login replaces it. A non-numeric remainTime
                    // throws and reaches the same fallback through the catch.
                    if (isValid.equals("1") && Integer.parseInt(remainTime) >= 60) {
                        msg.what = 6;
                        msg.obj = "{\"code\":\"000000\",\"respCode\":\"" + respCode + "\",\"maskMobile\":\"" + maskMobile
                                + "\",\"netType\":\"" + netType + "\",\"msgId\":\"" + msgId + "\"}";
                    } else {
                        requestPreLogin(network, i, 1001);
                        return;
                    }
                } else {
                    // A non-zero check result is still reported as success (what 6), with respCode
                    // 0 and the cached mask and net type.
                    msg.what = 6;
                    msg.obj = "{\"code\":\"000000\",\"respCode\":\"" + 0 + "\",\"maskMobile\":\"" + maskMobile
                            + "\",\"netType\":\"" + netType + "\",\"msgId\":\"" + msgId + "\"}";
                }
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            requestPreLogin(network, i, 1001);
            e.printStackTrace();
        }
    }


    /**
     * 构造配置鉴权请求参数
     */
    public static String buildConfigQuery() {
        try {
            StringBuffer sb = new StringBuffer();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String reqTimestamp = format.format(new Date(System.currentTimeMillis()));
            msgId = clientId + reqTimestamp;
            // Same "$"-joined layout as the authorization in the other builders, written with
            // String.format.
            String authorization = digest2(String.format("$%s$%s$%s$%s$%s$", clientSecret, clientId,
                            reqTimestamp, packageName, clientSecret) , config.getSecurityType());

            sb.append("?clientId=" + clientId + "&packageName=" + packageName + "&reqTimestamp=" + reqTimestamp + "&authorization=" + authorization
                    + "&clientType=" + "Android" + "&msgId=" + msgId
                    + "&version=" + "1.3.0" + "&sdkVersion=" + "1.4.2" + "&businessType=" + "-1");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns lowercase hex of either an SM3 or an MD5 digest of the UTF-8 bytes, chosen by the
     * config's security type. Both give 64 and 32 characters respectively for any input.
     */
    public static String digest2(String data, WUConfig.SecurityType securityType){
        if (securityType == WUConfig.SecurityType.ENCRYPT_TYPE_SM){
            Log.d("SM3", "T");
            String result = "";
            try {
                byte[] digest = hash(data.getBytes("UTF-8"));
                result = HexEncoder.toHexString(digest);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                result = "";
            }

            return result;
        } else {
            Log.d("MD5", "T");
            try {
                byte[] md = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
                StringBuilder strBuilder = new StringBuilder(md.length * 2);
                for (byte aMd : md) {
                    int bt = ((int) aMd) & 0xff;
                    // Pads single-digit bytes: 0x0a gives bt 10 and becomes "0a". The byte -1 is
                    // masked to 255 and becomes "ff".
                    if (bt < 16) {
                        strBuilder.append("0");
                    }
                    strBuilder.append(Integer.toHexString(bt));
                }
                return strBuilder.toString();
            } catch (NoSuchAlgorithmException e) {
                // MD5 and UTF-8 are both required on Java platforms. Any failure here is turned
                // into an unchecked exception, which the calling builder catches and returns as
                // null.
                throw new RuntimeException("NoSuchAlgorithmException", e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException", e);
            }
        }
    }

    // SM3 摘要计算：逐块写入数据，填充长度后输出32字节结果
    public static byte[] hash(byte[] data) {
        Sm3Digest digest = new Sm3Digest();
        int length = data.length;
        int offset = 0;
        // A fresh digest starts with bufferOffset 0, so this alignment loop only runs if the
        // buffer were partly filled.
        for (; digest.bufferOffset != 0 && length > 0; length--) {
            digest.update(data[offset]);
            offset++;
        }
        // The strict comparison always leaves 1 to buffer.length bytes for the update loop.
        // byteCount is advanced here by hand because it feeds the bit length appended later.
        while (length > digest.buffer.length) {
            digest.processWord(data, offset);
            byte[] buffer = digest.buffer;
            offset += buffer.length;
            length -= buffer.length;
            digest.byteCount += (long) buffer.length;
        }
        for (; length > 0; length--) {
            digest.update(data[offset]);
            offset++;
        }
        byte[] out = new byte[32];
        // Bytes are turned into bits: 100 input bytes give a bitLength of 800.
        long bitLength = digest.byteCount << 3;
        digest.update((byte) -128);
        while (digest.bufferOffset != 0) {
            digest.update((byte) 0);
        }
        int wordOffset = digest.wordOffset;
        // At word 15 only one slot is free, too few for the two length words. It is zeroed and the
        // block processed, so the length goes into a further block.
        if (wordOffset > 14) {
            digest.words[wordOffset] = 0;
            digest.wordOffset = wordOffset + 1;
            digest.processBlock();
        }
        int pos;
        while (true) {
            pos = digest.wordOffset;
            if (pos >= 14) {
                break;
            }
            digest.words[pos] = 0;
            pos++;
            digest.wordOffset = pos;
        }
        int[] words = digest.words;
        int next = pos + 1;
        digest.wordOffset = next;
        // The high 32 bits go first: for 800 bits words 14 and 15 hold 0 and 800.
        words[pos] = (int) (bitLength >>> 32);
        digest.wordOffset = next + 1;
        words[next] = (int) bitLength;
        digest.processBlock();
        BytePack.intToBigEndian(digest.state[0], out, 0);
        BytePack.intToBigEndian(digest.state[1], out, 4);
        BytePack.intToBigEndian(digest.state[2], out, 8);
        BytePack.intToBigEndian(digest.state[3], out, 12);
        BytePack.intToBigEndian(digest.state[4], out, 16);
        BytePack.intToBigEndian(digest.state[5], out, 20);
        BytePack.intToBigEndian(digest.state[6], out, 24);
        BytePack.intToBigEndian(digest.state[7], out, 28);
        // Resetting leaves the digest object reusable, although a new one is created on each call.
        digest.reset();
        return out;
    }

    /**
     * 构造上报参数
     */
    public static HashMap<String, String> buildLogParams(String msg, String serviceId, String msgType, String level) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String reqTimeStamp = format.format(new Date(System.currentTimeMillis()));
            String deviceModel = android.os.Build.MODEL;
            String deviceOS = android.os.Build.VERSION.RELEASE;
            String deviceType = "Android";
            String deviceId = clientId;
            String deviceMsg = msg;
            String sdkVersion = "1.4.2";
            HashMap<String, String> params = new HashMap<>();
            params.put("msg", deviceMsg);
            params.put("deviceType", deviceType);
            params.put("deviceModel", deviceModel);
            params.put("deviceOS", deviceOS);
            params.put("clientId", deviceId);
            params.put("serviceId", serviceId);
            params.put("msgType", msgType);
            params.put("level", level);
            params.put("sdkVersion", sdkVersion);
            params.put("occurTime", reqTimeStamp);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取本机的IP地址
     */
    public static String getLocalAddress() {
        try {
            String ipv4 = null;
            String wifi = null;
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        // getWifiIpAddress is asked again for each address. If it returns null,
                        // equals is false and no address is excluded.
                        if (!inetAddress.getHostAddress().equals(getWifiIpAddress())) {
                            if (networkInterface.getDisplayName().equals("rmnet0") || networkInterface.getDisplayName().equals("rmnet_data0")) {
                                ipv4 = inetAddress.getHostAddress();
                                LogUtil.d("WuVerification","[" + networkInterface.getDisplayName() + "] -> " + ipv4);
                            } else {
                                wifi = inetAddress.getHostAddress();
                                LogUtil.d("WuVerification","[" + networkInterface.getDisplayName() + "] -> " + wifi);
                            }
                        }
                    }
                }
            }

            if (ipv4 != null) {
                return ipv4;
            }
            return wifi;
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public static String getWifiIpAddress() {
        try {
            WifiManager wifimanage = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifimanage.getConnectionInfo();
            int ipAddress = wifiinfo.getIpAddress();
            String ip = (ipAddress & 0xFF) + "." +
                    ((ipAddress >> 8) & 0xFF) + "." +
                    ((ipAddress >> 16) & 0xFF) + "." +
                    (ipAddress >> 24 & 0xFF);
            return ip;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // msg.what: 1 登录成功, 3 登录失败, 4/5 认证结果, 6/7 预取号结果, 8/9 初始化结果
    public static class ResultHandler extends Handler {

        public ResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7:
                    getTag();
                    LogUtil.v(getTag(), "handler-" + msg.what);
                    if (preLoginListener != null) {
                        preLoginListener.callBack((String) msg.obj);
                        preLoginListener = null;
                    }
                    break;
                case 5:
                    getTag();
                    LogUtil.v(getTag(), "handler-" + msg.what);
                    if (mobileVerifyListener != null) {
                        mobileVerifyListener.callBack((String) msg.obj);
                        mobileVerifyListener = null;
                    }
                    break;
                case 4:
                    getTag();
                    LogUtil.v(getTag(), "handler-" + msg.what);
                    if (mobileVerifyListener != null) {
                        mobileVerifyListener.callBack((String) msg.obj);
                        mobileVerifyListener = null;
                    }
                    break;
                case 6:
                    getTag();
                    LogUtil.v(getTag(), "handler-" + msg.what);
                    if (preLoginListener != null) {
                        preLoginListener.callBack((String) msg.obj);
                        preLoginListener = null;
                    }
                    break;
                case 1:
                    getTag();
                    LogUtil.v(getTag(), "handler-" + msg.what);
                    if (loginListener != null) {
                        loginListener.callBack((String) msg.obj);
                        loginListener = null;
                    }
                    // Success and failure both close the login screen if its static activity
                    // reference is set. Only success also closes the loading dialog here.
                    if (LoginActivity.activity != null) {
                        LoginActivity.activity.finish();
                    }
                    dismissProcess();
                    break;
                case 3:
                    getTag();
                    LogUtil.v(getTag(), "handler-" + msg.what);
                    if (loginListener != null) {
                        loginListener.callBack((String) msg.obj);
                        loginListener = null;
                    }
                    if (LoginActivity.activity != null) {
                        LoginActivity.activity.finish();
                    }

                    break;
                case 9:
                    getTag();
                    LogUtil.v(getTag(), "handler-" + msg.what);
                    if (initListener != null) {
                        initListener.callBack((String) msg.obj);
                        initListener = null;
                    }
                    break;
                case 8:
                    getTag();
                    LogUtil.v(getTag(), "handler-" + msg.what);
                    if (initListener != null) {
                        initListener.callBack((String) msg.obj);
                        initListener = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Closes any dialog still showing and then shows a new one only for an Activity that is not
     * finishing. For other contexts no dialog appears. The dialog cannot be cancelled by the user,
     * so a dismissProcess call must close it.
     */
    public static void showProgress(final Context context, String text) {
        if (LoadingDialog.dialog != null && LoadingDialog.dialog.isShowing()) {
            LoadingDialog.dialog.dismiss();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            LoadingDialog.dialog = new LoadingDialog(context, text);
            LoadingDialog.dialog.setCancelable(false);
            if (LoadingDialog.dialog != null && !LoadingDialog.dialog.isShowing() && !activity.isFinishing()) {
                LoadingDialog.dialog.show();
            }
        }
    }

    public static void dismissProcess() {
       LoadingDialog.dismissLoading();
    }

    /**
     * Sends "100005" with the last msgId straight to loginListener on the calling thread. The
     * listener is not cleared, so a later handler message can still reach it.
     */
    public void loginCancel() {
        String result = "{\"code\":\"100005\",\"respCode\":\"-1\",\"msgId\":\"" + msgId + "\"}";
        loginListener.callBack(result);
    }

    public static String getTag() {
        return "WuVerification";
    }

    /**
     * Returns at once, because the PauseTask runs on its own new thread.
     */
    public static void pause(int delay) {
        new Thread(new PauseTask(delay)).start();
    }

    /**
     * UI业务无关配置
     */
    public static UIConfig defaultUiConfig = new UIConfig();

    /**
     * UI业务无关配置
     */
    public static UIConfig windowUiConfig = new UIConfig().navReturnHidden(true).navTransparent(true).numberSize(24);

    /**
     * A window-style config replaces windowUiConfig and any other replaces defaultUiConfig. A null
     * config throws inside the try after rootView has already been set.
     */
    public static void wuCustomUIWithConfig(UIConfig uiConfig, View view) {
        try {
            rootView = view;
            if (uiConfig.showWindow()) {
                windowUiConfig = uiConfig;
            } else {
                defaultUiConfig = uiConfig;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches LogUtil's debug flag for the whole process.
     */
    public static void wuSetDebug(boolean doDebug) {
        LogUtil.i(getTag(), "wuSetDebug --> " + doDebug);
        LogUtil.debug = doDebug;
    }


    /**
     * If write-storage access is missing, the whole permissions array is requested at once with
     * request code 1. The result arrives in the activity's own permission callback.
     */
    public static void verifyStoragePermissions(Activity activity) {
        //检测是否有写的权限
        int permission = ContextCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，申请所需权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    /**
     * Gates the token and login requests. It becomes true after a successful configuration fetch
     * (what 8), or when the configuration request fails on the SIM or mobile-data checks.
     */
    public static boolean preLoginDone = false;
    /**
     * Read by login when it picks between the window and full-screen login activities.
     */
    public static boolean windowMode = false;
    public static boolean forcePreLogin = false;

    /**
     * Requested in full by verifyStoragePermissions. Keep any new permission here in step with the
     * manifest.
     */
    public static String[] permissions = {"android.permission.INTERNET",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.WRITE_SETTINGS",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.CHANGE_NETWORK_STATE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
}
