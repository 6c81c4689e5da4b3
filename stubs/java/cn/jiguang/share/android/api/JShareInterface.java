// Stand-in for the JShare SDK: no registry serves it and its share service can't be had here, so every share reports an error.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JShareInterface {
    private JShareInterface() {
    }

    public static void init(Context context) {
    }

    public static void share(String platform, ShareParams params, PlatActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(null, 0, -1,
                new UnsupportedOperationException("sharing to " + platform + " is not available")));
    }
}
