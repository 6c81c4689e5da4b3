/*
 * Holds fixed channel settings and a switchable mode as static state. The static block fills the
 * channel code, label and SDK version from hard-coded values and marks the build official, so
 * channelCode is always "6" and isOfficial always true. setMode guards mode transitions.
 * buildVersionTag joins the installed version name with a channel letter and an official flag.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import okhttp3.ConnectionPool;

import app.logging.Logger;
import q.u.nz.download.config.DefaultDownloadConfig;
import q.u.nz.download.config.DownloadConfig;
import q.u.nz.download.config.MinimalDownloadConfig;

public class ChannelConfig {
    /**
     * 运营渠道
     */
    public static final String channelCode, channelLabel;
    public static final String sdkVersion;

    public static final boolean isOfficial;

    /**
     * Starts at 0, the value of MODE_CLOSE, because no initializer sets it.
     */
    public static int mode;
    public static int defaultState = 2;
    public static final int[] channelCodes = {11, 10, 12, 13};
    public static final DownloadConfig timeoutStateHandler = new DefaultDownloadConfig();
    public static final DownloadConfig uninstallStateHandler = new MinimalDownloadConfig();
    /**
     * One OkHttp connection pool, created when the class loads and shared through this static
     * field.
     */
    public static final ConnectionPool connectionPool = new ConnectionPool();

    static {
        ChannelInfo channelInfo = createChannelInfo();
        channelCode = String.valueOf(channelInfo.code);
        channelLabel = String.valueOf(channelInfo.label);
        sdkVersion = readSdkVersion();
        isOfficial = true;
    }

    /**
     * 模式：关闭、超时关闭、卸载关闭
     */
    public static final int MODE_CLOSE = 0;
    public static final int MODE_TIMEOUT_CLOSE = 2;
    public static final int MODE_UNINSTALL_CLOSE = 3;
    public static boolean enabled = false;

    /**
     * 切换模式，[超时关闭]和[卸载关闭]状态不能再切换到[关闭]状态
     */
    public static void setMode(int mode) {
        // Once the mode is MODE_TIMEOUT_CLOSE (2) or MODE_UNINSTALL_CLOSE (3), a request for
        // MODE_CLOSE (0) is logged and ignored. Every other change is stored, including moves
        // between 2 and 3 and values outside the constants.
        if (ChannelConfig.mode == MODE_TIMEOUT_CLOSE && mode == MODE_CLOSE) {
            Logger.error("\u4e0d\u5141\u8bb8\u4ece[\u8d85\u65f6\u5173\u95ed]\u72b6\u6001\u5207\u6362\u5230[\u5173\u95ed]\u72b6\u6001");
            return;
        }
        if (ChannelConfig.mode == MODE_UNINSTALL_CLOSE && mode == MODE_CLOSE) {
            Logger.error("\u4e0d\u5141\u8bb8\u4ece[\u5378\u8f7d\u5173\u95ed]\u72b6\u6001\u5207\u6362\u5230[\u5173\u95ed]\u72b6\u6001");
            return;
        }
        ChannelConfig.mode = mode;
    }

    public static int getMode() {
        return mode;
    }

    public static ChannelInfo createChannelInfo() {
        return new ChannelInfo(6, "tencent");
    }

    public static String readSdkVersion() {
        return "2";
    }

    /**
     * Returns the version name, channel letter and online flag joined with no separator. With the
     * fixed channel code "6" and isOfficial true, version name "1.0" gives "1.0y2". An unlisted
     * code adds no letter, and if the package is not found the result is the empty string.
     */
    public static String buildVersionTag(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            // "2" marks an official build and "1" any other build.
            String online = ChannelConfig.isOfficial ? "2" : "1";
            String marketChannel = "";
            Log.e("###", "OnLine.marketChannel: " + ChannelConfig.channelCode);
            switch (ChannelConfig.channelCode) {
                case "11":
                    marketChannel = "ta";
                    break;
                case "10":
                    marketChannel = "m";
                    break;
                case "1":
                    marketChannel = "g";
                    break;
                case "2":
                    marketChannel = "h";
                    break;
                case "3":
                    marketChannel = "x";
                    break;
                case "4":
                    marketChannel = "v";
                    break;
                case "5":
                    marketChannel = "o";
                    break;
                case "6":
                    marketChannel = "y";
                    break;
                case "7":
                    marketChannel = "s";
                    break;
                case "8":
                    marketChannel = "qh";
                    break;
                case "15":
                    marketChannel = "r";
                    break;
                case "16":
                    marketChannel = "b";
                    break;
                default:
                    break;
            }
            Logger.error("marketChannel: " + marketChannel);

            versionName = packageInfo.versionName + marketChannel + online;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Immutable pair of a numeric channel code and a label, read once by the static block.
     */
    public static class ChannelInfo {
        public final int code;
        public final String label;

        public ChannelInfo(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }


}
