package app.common.base.info;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Facts about this app and the apps installed beside it.
 */
public class ClientInfo {
    public static int getAppVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    public static String getAppName() {
        return AppUtils.getAppName();
    }

    /** The installed version code of a package, or -1 when it is not installed. */
    public static int getInstalledVersionCode(String packageName) {
        return AppUtils.getAppVersionCode(packageName);
    }

    /** The app's own icon, used for its notifications. */
    public static int getNotificationIcon() {
        return Utils.getApp().getApplicationInfo().icon;
    }
}
