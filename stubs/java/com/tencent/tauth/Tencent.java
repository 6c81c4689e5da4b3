// Stand-in for the QQ Connect SDK: no registry serves it and QQ sign-in/share can't be had here, so login and share report an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static volatile boolean permissionGranted;
    private String accessToken;
    private String openId;
    private long expiresAtMillis;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /** No QQ screen is ever started, so no result is ours to handle. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        fail(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    private static void fail(IUiListener listener) {
        UiError error = new UiError(permissionGranted ? "QQ is not available" : "privacy permission not granted");
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }

    /** expiresIn is in seconds, as text. */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        expiresAtMillis = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAtMillis;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
