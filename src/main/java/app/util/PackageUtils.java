/*
 * Static helpers for package lookup, size and unit conversion, screen metrics, free storage and
 * installing downloaded game files. Package lookups go through getPackageInfo2, which asks the
 * app-wide context's PackageManager and turns any failure into null; getAppInfo and getAppIcon
 * build on it. installPackage checks the file and then dispatches by extension. A plain apk goes
 * to the system installer through a FileProvider uri, while apks and xapk bundles first need
 * storage permission and then open InstallActivity. Both install paths post their work to the main
 * thread.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.mineza.sollelin.App;
import com.mineza.sollelin.installation2.InstallActivity;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;

import java.io.File;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import app.logging.Logger;
import com.permissionx.guolindev.PermissionX;

/**
 * 包相关工具函数
 */
public class PackageUtils {

    /**
     * 获取应用的PackageInfo
     */
    public static PackageInfo getPackageInfo2(String packageName) {
        PackageInfo packageInfo = null;
        PackageManager pm = App.appContext.getPackageManager();
        try {
            // Flags 0 asks for no extra data. Any exception, including an unknown package, leaves
            // null.
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return packageInfo;
    }

    /**
     * 将存储大小以01MB,M,MB等单位转换成B
     */
    public static long parseSizeToBytes(String sizeString) throws NumberFormatException {
        // Whitespace is removed and letters upper-cased; then digits and dots form the number and
        // everything else forms the unit. Example: "1.5 mb" becomes "1.5MB", with number 1.5 and
        // unit "MB", giving 1.5 * 1048576 = 1572864 bytes.
        sizeString = sizeString.toUpperCase().replaceAll("\\s", "");
        String numberPart = sizeString.replaceAll("[^0-9.]", "");
        String unitPart = sizeString.replaceAll("[0-9.]", "");
        // A number part that is empty or has two dots throws NumberFormatException here.
        double number = Double.parseDouble(numberPart);
        switch (unitPart) {
            case "B":
                break;
            case "KB":
            case "K":
                number *= 1024;
                break;
            case "MB":
            case "M":
                number *= 1024 * 1024;
                break;
            case "GB":
            case "G":
                number *= 1024 * 1024 * 1024;
                break;
            // 可以根据需要添加更多单位
            default:
                // A bare number such as "100" has an empty unit and also lands here, throwing
                // IllegalArgumentException.
                throw new IllegalArgumentException("\u4e0d\u652f\u6301\u7684\u5355\u4f4d: " + unitPart);
        }
        // The cast drops any fraction: "1.1K" is 1126.4 and becomes 1126.
        return (long) number;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    /** "IPv6" for an IPv6 address, else "IPv4". */
    public static String getIpNetworkType(String ip) {
        // Any colon counts as IPv6; null or anything else yields "IPv4".
        return ip != null && ip.contains(":") ? "IPv6" : "IPv4";
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 is 27.5 +
     * 0.5, which gives 28. If reading the density throws, the dp value is returned unscaled.
     */
    public static int dpToPx(Context context, float dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception ex) {
            return (int) dpValue;
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in the other direction: 28 px at density 2.75 is about 10.18 + 0.5,
            // which gives 10.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception ex) {
            return (int) pxValue;
        }
    }

    /**
     * 获取应用的ApplicationInfo
     *
     * @return ApplicationInfo
     */
    public static ApplicationInfo getAppInfo(String packageName) {
        // Looks the package up twice, once to test and once to read. Returns null when the package
        // is not installed.
        if (null != getPackageInfo2(packageName)) {
            return getPackageInfo2(packageName).applicationInfo;
        } else {
            return null;
        }
    }

    /**
     * 获取应用图标
     */
    public static Drawable getAppIcon(final String packageName) {
        if (null != getAppInfo(packageName)) {
            return getAppInfo(packageName).loadIcon(App.appContext.getPackageManager());
        } else {
            return null;
        }
    }

    /**
     * 获取剩余存储容量
     */
    public static long getAvailableStorage() {
        // Free bytes on the data partition: the blocks available to the app times the block size.
        File data = Environment.getDataDirectory();
        StatFs sf = new StatFs(data.getAbsolutePath());
        long blockSizeLong = sf.getBlockSizeLong();
        long availCountLong = sf.getAvailableBlocksLong();
        return availCountLong * blockSizeLong;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // If no window manager is returned, the new metrics keep their zero fields and 0 is
        // returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Same zero fallback as getScreenWidth.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    /**
     * 安装游戏文件：apk 直接调起系统安装，apks/xapk 申请存储权限后打开安装界面
     */
    public static void installPackage(Activity activity, File zipFile) {
        // A null activity, a null file or a missing file each show a toast and stop before any
        // install work.
        if (!Assertion.checkNotNull(activity, "activity \u4e0d\u53ef\u4e3a\u7a7a")) {
            ToastUtils2.showToast("\u65e0\u6cd5\u5b89\u88c5: \u9875\u9762\u4e3a\u7a7a");
            return;
        }
        if (!Assertion.checkNotNull(zipFile, "\u5b89\u88c5\u6587\u4ef6\u4e0d\u53ef\u4e3a\u7a7a")) {
            ToastUtils2.showToast("\u65e0\u6cd5\u5b89\u88c5: \u6587\u4ef6\u4e3a\u7a7a");
            return;
        }
        if (!zipFile.exists()) {
            ToastUtils2.showToast("\u65e0\u6cd5\u5b89\u88c5: \u6587\u4ef6\u4e0d\u5b58\u5728");
            return;
        }
        try {
            String extension = FileUtils.getFileExtension(zipFile);
            // The extension is matched case-sensitively, so a name such as GAME.APK falls to the
            // default branch and only shows a toast.
            switch (extension) {
                case "apks":
                case "xapk":
                    requestPermissionAndInstall(activity, zipFile);
                    break;
                case "apk":
                    startSystemInstall(activity, zipFile);
                    break;
                default:
                    ToastUtils2.showToast("\u9519\u8bef\u5b89\u88c5\u5305\u683c\u5f0f\u4e3a: [" + extension + "]");
                    break;
            }
        } catch (Exception ex) {
            // Exceptions thrown while dispatching are only logged; the user sees no toast for
            // them.
            Logger.debug("Install", "\u5524\u9192\u5b89\u88c5\u754c\u9762\u5931\u8d25\u5931\u8d25: " + ex.getMessage());
        }
    }

    public static void requestPermissionAndInstall(Activity activity, File zipFile) {
        GameUtils.runOnMainThread(() -> {
            Activity topActivity = ActivityUtils.getTopActivity();
            FragmentActivity fragmentActivity = null;
            // The passed activity is preferred and the top activity is the fallback, because
            // PermissionX needs a FragmentActivity to request permissions.
            if (activity instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) activity;
            } else if (topActivity instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) topActivity;
            }
            // If neither is a FragmentActivity, the install is dropped. A handled crash is
            // reported with the top activity's class name, or NULL when there is none.
            if (fragmentActivity == null) {
                String canonicalName = "NULL";
                if (topActivity != null) {
                    canonicalName = topActivity.getClass().getCanonicalName();
                }
                BuriedPointUtils.getInstance().reportHandledCrash(
                        Thread.currentThread().getName(),
                        new IllegalStateException("\u8bf7\u6c42\u5b89\u88c5\uff0c\u65e0\u6cd5\u83b7\u53d6FragmentActivity\u6240\u4ee5\u65e0\u6cd5\u7533\u8bf7\u6743\u9650. Top Activity: " + canonicalName)
                );
                Logger.debug("Install", "\u8bf7\u6c42\u5b89\u88c5\uff0c\u65e0\u6cd5\u83b7\u53d6FragmentActivity\u6240\u4ee5\u65e0\u6cd5\u7533\u8bf7\u6743\u9650. Top Activity: " + canonicalName);
            } else {
                PermissionX.init(fragmentActivity).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request((granted, grantedList, deniedList) -> {
                    if (granted) {
                        // Opens InstallActivity from whichever activity is on top when the grant
                        // arrives, passing the file's absolute path.
                        InstallActivity.start(ActivityUtils.getTopActivity(), zipFile.getAbsolutePath());
                        Logger.debug("Install", "\u542f\u52a8\u5b89\u88c5\u754c\u9762");
                    } else {
                        ToastUtils2.showToast("\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u65e0\u6cd5\u5b89\u88c5");
                    }
                });
            }
        });
    }

    public static void startSystemInstall(Activity activity, File zipFile) {
        GameUtils.runOnMainThread(() -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Required because the intent is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N on, the file is shared through a content uri from the FileProvider
            // with authority <package>.fileprovider, plus a read grant. Older releases get a plain
            // file uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", zipFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(zipFile), "application/vnd.android.package-archive");
            }
            App.appContext.startActivity(intent);
        });
    }
}
