// Stand-in for the Bugly crash-report SDK: its service can't be had here (the real SDK sends reports to its
// servers). It keeps the user id, the user data and the strategy the app gives it, in this process.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashReport {
    private static UserStrategy strategy;
    private static String userId;
    private static final Map<String, String> userData = new ConcurrentHashMap<>();

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static class UserStrategy {
        private String appChannel, deviceModel, appVersion, deviceId;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String channel) {
            appChannel = channel;
            return this;
        }

        public UserStrategy setDeviceModel(String model) {
            deviceModel = model;
            return this;
        }

        public UserStrategy setAppVersion(String version) {
            appVersion = version;
            return this;
        }

        public UserStrategy setDeviceID(String id) {
            deviceId = id;
            return this;
        }
    }
}
