package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens QQ links (the players' QQ group) in the QQ app, with the join-group link that
 * WebViewActivity.NativeBridge.joinQQGroup builds.
 */
public class QqShareHelper {
    public static String groupKey = "YOUR_QQ_GROUP_KEY";

    public static void openQqLink(Context context) {
        openQqLinkOrDefault(context, null);
    }

    /** An empty url opens the default group. Without QQ installed only a toast is shown. */
    public static void openQqLinkOrDefault(Context context, String url) {
        if (context == null) return;
        if (TextUtils.isEmpty(url)) {
            url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + groupKey;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            ToastUtils2.showToast("未安装手机QQ或安装的版本不支持");
        }
    }
}
