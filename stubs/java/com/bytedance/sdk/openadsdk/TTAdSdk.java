// Stand-in for the Pangle/GroMore (CSJ) ad SDK: no registry serves it and its ad service can't be had here; splash, reward video and full-screen video loads give a placeholder ad (PlaceholderAd), every other load reports "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public interface InitCallback extends Callback {
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        init(context, adConfig);
        start(callback);
    }

    /** Starting is local work: it succeeds once init was given an app id. */
    public static void start(Callback callback) {
        TTAdConfig c = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c == null || TextUtils.isEmpty(c.appId)) {
                callback.fail(-1, "TTAdSdk.init was not called with an app id");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
