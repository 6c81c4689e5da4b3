/*
 * Static helpers query the system ConnectivityManager for the state of the mobile network, Wi-Fi
 * or any network, and one helper computes an MD5 hex digest. The helpers that wrap their work in
 * try/catch return false on any exception, or an empty string in the case of md5.
 */
package app.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 网络工具类
 */

public class NetworkUtils {

    /**
     * 计算md5摘要
     */
    public static String md5(String data) {
        // BigInteger(1, bytes) reads the 16 digest bytes as a non-negative number, and %032x
        // left-pads it with zeros, so a digest that starts with zero bytes still yields 32 hex
        // digits. A null data argument fails inside the try and yields an empty string.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            digest.update(data.getBytes(StandardCharsets.UTF_8));

            // 得到一个128位的MD5哈希值的字节数组
            byte[] hashBytes = digest.digest();

            // 转换为十六进制格式的字符串
            return String.format("%1$032x", new BigInteger(1, hashBytes));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only the TYPE_MOBILE entry is examined. isAvailable reports whether connectivity on it is
     * possible, which is weaker than the isConnected test in isNetworkConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (cm == null || networkInfo == null || !networkInfo.isAvailable()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the same TYPE_MOBILE lookup as isNetworkAvailable, but returns true only when the
     * mobile network is actually connected.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (cm == null || networkInfo == null || !networkInfo.isConnected()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    //是否有任一网络已连接
    public static boolean isAnyNetworkConnected(Context context) {
        // Returns true at the first entry from getAllNetworkInfo in CONNECTED state, whatever its
        // type. A null manager or an empty array gives false, and exceptions are not caught here.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netWorkInfo[] = cm.getAllNetworkInfo();
            if (netWorkInfo != null && netWorkInfo.length > 0) {
                for (int i = 0; i < netWorkInfo.length; i++) {
                    if (netWorkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Works like isAnyNetworkConnected but accepts only a connected Wi-Fi or mobile entry, so
     * other connected types such as Ethernet are ignored.
     */
    public static boolean isWifiOrMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        }
        NetworkInfo[] objs = cm.getAllNetworkInfo();

        for (NetworkInfo net : objs) {
            if (net.getState() == NetworkInfo.State.CONNECTED) {
                if (net.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                } else if (net.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Looks up the TYPE_WIFI entry; any exception, including one from a null manager, yields
     * false.
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

}
