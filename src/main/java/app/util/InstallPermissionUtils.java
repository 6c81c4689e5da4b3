/*
 * Checks whether the app may install unknown-source APKs and, if it can't, asks the user on
 * screen. On API 26 and later, when permission is missing, a confirm dialog is posted to the UI
 * thread. The check returns false at once, without waiting for the user's choice. Confirming opens
 * the system settings page for this package; cancelling finishes the activity.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.ui.dialog2.ConfirmDialog;

public class InstallPermissionUtils {

    public static boolean checkInstallPermission(Activity activity) {
        boolean canInstall = true;
        //API 26 及以上时安装未知来源app需要动态授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canInstall = activity.getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                // The work is handed to runOnUiThread, so the dialog is built and shown on the
                // main thread while this method returns straight away.
                new Thread(() -> {
                    Looper.prepare();
                    activity.runOnUiThread(() -> {
                        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                        confirmDialog.setTitle("温馨提示");
                        confirmDialog.setBody("您的手机需要申请外部安装权限，请获取权限后返回应用点击安装");
                        confirmDialog.setConfirmText("申请权限");
                        confirmDialog.setButtonsVisible(true);
                        confirmDialog.show();
                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(View v) {
                                openUnknownSourceSettings(activity);
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onCancel(View v) {
                                // Cancelling closes the calling activity rather than just the
                                // dialog.
                                activity.finish();
                                confirmDialog.dismiss();
                            }
                        });
                    });
                    // quitSafely is called before loop, so loop returns at once and the thread
                    // ends.
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }).start();
                canInstall = false;
            }
        }
        return canInstall;
    }

    public static void openUnknownSourceSettings(Activity activity) {
        try {
            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            // The caller's onActivityResult receives request code 110 when the user leaves the
            // settings page.
            activity.startActivityForResult(intent, 110);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
