/*
 * Confirming logout stops the VPN on the IO executor, dismisses the dialog and calls
 * SettingsActivity.logout; cancel only dismisses.
 */
package app.ui.settings;

import android.view.View;

import com.mineza.sollelin.ui.activity.my.SettingsActivity;

import app.ui.dialog2.ConfirmDialog;
import app.util.ThreadPools;
import app.util.VpnManager;

public class LogoutConfirmListener implements ConfirmDialog.ConfirmListener {
    public final SettingsActivity activity;
    public final ConfirmDialog dialog;

    public LogoutConfirmListener(SettingsActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        // The VPN stop runs asynchronously, so logout below may proceed before it completes.
        ThreadPools.ioExecutor.execute(() -> VpnManager.stopVpn(activity, "登出账号"));
        dialog.dismiss();
        SettingsActivity.logout(activity);
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
