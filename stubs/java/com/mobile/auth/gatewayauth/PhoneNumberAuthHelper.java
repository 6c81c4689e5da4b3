// Stand-in for the Aliyun one-click phone-number login SDK: no registry serves it and the carrier service can't be had here, so it reports one-click login unavailable.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One helper per process. Every environment check and token request answers onTokenFailed, so
 * the app falls back to its phone login. The listener is read when the answer is delivered, so
 * one that was cleared with setAuthListener(null) hears nothing.
 */
public class PhoneNumberAuthHelper {
    static final String UNAVAILABLE = "{\"code\":\"-1\",\"msg\":\"one-click login is not available\"}";
    private static PhoneNumberAuthHelper instance;
    private final Reporter reporter = new Reporter();
    private volatile TokenResultListener listener;

    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable() {
        fail();
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        fail();
    }

    private void fail() {
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener l = listener;
            if (l != null) {
                l.onTokenFailed(UNAVAILABLE);
            }
        });
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /** The authorization page is never shown, so its privacy box is never ticked. */
    public boolean queryCheckBoxIsChecked() {
        return false;
    }
}
