/*
 * Builds the header maps sent with API requests and merges them in getAllHeaders: fixed common
 * headers computed once, device information from DeviceInfo, and per-call dynamic headers with
 * request time, account values and, when allowed, operator and network type. The per-install UUID
 * kept in private SharedPreferences feeds both the UUID header and the hashed device ID, and the
 * WebView user agent is stored once under "ua". A separate extra-header map is replaced and read
 * under a read/write lock. Class initialisation loads a native library and reads App.appContext,
 * so the context must be set before first use.
 */
package com.mineza.sollelin.network.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.mineza.sollelin.App;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.blankj.utilcode.util.SPStaticUtils;
import app.util.ChannelConfig;
import app.util.CryptoUtils;
import app.util.text.Strings;
import app.device.DeviceInfo;
import app.data.AppPref;
import app.download.util.MainThreads;
import com.blankj.utilcode.util.AppUtils;

public class ApiHeaders {
    static {
        System.loadLibrary("msaoaidsec");
        //SO加载
    }

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA) {
        {
            setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        }
    };
    public static final SharedPreferences preferences = App.appContext.getSharedPreferences("UUID", Context.MODE_PRIVATE);

    public static String getUserAgent() {
        return loadUserAgent();
    }

    public static String computeDeviceId() {
        String uuid = getOrCreateUuid();
        try {
            // The device ID is the first 32 hex characters of the SHA-256 of the UUID, half of the
            // 64-character digest; null if the algorithm is unavailable.
            return CryptoUtils.sha256Hex(uuid).substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    //每次都刷新
    public static Map<String, String> buildDynamicHeaders() {
        Map<String, String> headers = new HashMap<>();
        // SimpleDateFormat keeps mutable state, so each call formats with its own clone instead of
        // sharing the static instance across threads.
        headers.put("Req-Time", ((SimpleDateFormat) dateFormat.clone()).format(new Date()));
        headers.put("UID", AppPref.uid.get());
        headers.put("Account-Token", AppPref.accountToken.get());
        // Operator and network type are added only when the applyReadPhone preference is set.
        if (AppPref.applyReadPhone.get()) {
            headers.put("MncType", getNetworkOperator2());
            headers.put("NetType", getNetworkType2());
        }
        return headers;
    }

    // Lazy holder for common headers
    public static class CommonHeaders {
        /**
         * Filled by the static block when CommonHeaders is first touched, so the user-agent lookup
         * and UUID creation run then and the values stay fixed for the process; the map is shared
         * and mutable, so changes by callers reach every later getAllHeaders.
         */
        public static Map<String, String> headers = new HashMap<>();

        //存储常用键值
        static {
            headers.put("Device-Type", "1");//设备类型
            headers.put("App-Version", AppUtils.getAppVersionName());//客户端版本号
            headers.put("MarketChannel", ChannelConfig.channelCode);//渠道商
            headers.put("Channel", ChannelConfig.channelLabel);//渠道
            headers.put("App-Download", ChannelConfig.sdkVersion);
            headers.put("UA", getUserAgent());//UA
            headers.put("UUID", getOrCreateUuid());//存储本地UUID
            headers.put("IMEI", "");
            headers.put("Api-Version", "1.0.0");//接口版本
            headers.put("Service-Version", "1.0.0");//服务版本
        }
    }


    public static Map<String, String> getCommonHeaders() {
        return CommonHeaders.headers;
    }

    public static Map<String, String> getSdkHeaders() {
        return DeviceInfo.getDeviceInfoIfAllowed();
    }

    @NonNull
    public static Map<String, String> getAllHeaders() {
        Map<String, String> commonHeaders = getCommonHeaders();
        Map<String, String> sdkHeaders = getSdkHeaders();
        Map<String, String> dynamicHeaders = buildDynamicHeaders();

        // Later putAll calls win on duplicate keys, so dynamic headers override device info, which
        // overrides common headers; a new map is returned each call.
        Map<String, String> allHeaders = new HashMap<>();
        allHeaders.putAll(commonHeaders);
        allHeaders.putAll(sdkHeaders);
        allHeaders.putAll(dynamicHeaders);
        return allHeaders;
    }


    public static String cachedDeviceId = null;

    /**
     * 将其缓存
     */

    @NonNull
    public static String getDeviceId() {
        // Reads the field once; only a successful result is cached, so a null from computeDeviceId
        // yields "" now and a fresh attempt next call.
        String cached = cachedDeviceId;
        if (cached != null) {
            return cached;
        }

        String computed = computeDeviceId();
        if (computed == null) {
            return "";
        } else {
            cachedDeviceId = computed;
            return computed;
        }
    }

    /*
     * 注意UA缓存
     */

    public static String loadUserAgent() {
        final Context context = App.appContext;
        // A WebView must be created on the main thread, so the user agent is fetched there only
        // while the stored value is empty; once a non-empty value is stored, calls just read it.
        if (Strings.isEmpty(SPStaticUtils.getString("ua", ""))) {// 没有ua,储存ua
            MainThreads.runBlockingOnMain(() -> {
                SPStaticUtils.put("ua", new WebView(context).getSettings().getUserAgentString());// 构建WebView Browser
                return null;
            });
        }
        return SPStaticUtils.getString("ua", "");
    }
    /* 存储键值是”ua“
     *
     */

        /*
     * 注意UUID持久化
     */

    @NonNull
    public static synchronized String getOrCreateUuid() {
        // synchronized keeps two threads from each generating and storing a different UUID; apply
        // writes to disk asynchronously but the in-memory preferences already return the new
        // value.
        String uuid = preferences.getString("UUID", "");
        if (Strings.isEmpty(uuid) || uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("UUID", uuid).apply();
        }
        return uuid;
    }

    /* if 不为空：uuid，否则赋值 */

    public static String getNetworkOperator2() {
        TelephonyManager telephonyManager = (TelephonyManager) App.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String numeric = telephonyManager.getNetworkOperator();
        // Needs at least a 3-digit country code plus a 2-digit network code; e.g. "12345" splits
        // into "123" and "45" and rejoins unchanged, while shorter or null values give "".
        if (numeric != null && numeric.length() >= 5) {
            String mcc = numeric.substring(0, 3);
            String mnc = numeric.substring(3);
            return mcc + mnc;
        }
        return "";
    }

    public static String getNetworkType2() {
        String hasNetwork = "";
        String hasData = "";
        Context context = App.appContext;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Scans every network: a connected mobile network with a non-empty APN not containing
        // "ims" sets the mobile part, and a connected Wi-Fi network sets "WiFi "; a later match
        // overwrites an earlier one of the same kind.
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info != null) {
                if (!TextUtils.isEmpty(info.getExtraInfo())) {//网络信息提取extra
                    String apn = info.getExtraInfo().toLowerCase();
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (info.isConnected() && !apn.contains("ims")) {
                            try {
                                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                // LTE maps to "4G", type 20 to "5G" and every other type to "3G";
                                // an exception leaves the mobile part unchanged.
                                switch (tm.getNetworkType()) {
                                    case TelephonyManager.NETWORK_TYPE_LTE:
                                        hasData = "4G";
                                        break;
                                    case 20: // NR
                                        hasData = "5G";
                                        break;
                                    default:
                                        hasData = "3G";
                                        break;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (info.isConnected()) {
                        hasNetwork = "WiFi ";
                    }
                }
            }
        }
        // Joins the two parts, giving for example "WiFi 4G", "WiFi ", "4G" or "".
        return hasNetwork + hasData;
    }

    public static final Map<String, String> extraHeaders = new HashMap<>();
    public static final ReentrantReadWriteLock headerLock = new ReentrantReadWriteLock();

    // 在写操作时使用写锁
    public static void replaceExtraHeaders(Map<String, String> newHeaders) {
        headerLock.writeLock().lock();
        try {
            // Clear and refill run under the write lock, so readers never see a half-replaced map;
            // a null argument throws from putAll after the clear, leaving the map empty.
            extraHeaders.clear();
            extraHeaders.putAll(newHeaders);
        } finally {
            headerLock.writeLock().unlock();
        }
    }

    // 在读操作时使用读锁
    public static Map<String, String> getExtraHeaders() {
        headerLock.readLock().lock();
        try {
            // Returns a copy so callers can iterate or modify it without holding the lock.
            return new HashMap<>(extraHeaders);
        } finally {
            headerLock.readLock().unlock();
        }
    }
}
