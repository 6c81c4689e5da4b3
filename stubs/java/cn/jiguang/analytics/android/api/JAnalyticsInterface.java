// Stand-in for the JAnalytics SDK: no registry serves it and its analytics service can't be had here, so nothing is collected or sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public final class JAnalyticsInterface {
    private JAnalyticsInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onPageStart(Context context, String pageName) {
    }
}
