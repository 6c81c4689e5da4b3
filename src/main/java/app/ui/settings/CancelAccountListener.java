/*
 * Confirming account cancellation stops the VPN on the IO executor, dismisses the dialog and calls
 * UserPrivacySettingActivity.cancelAccount; cancel only dismisses.
 */
package app.ui.settings;

import android.view.View;

import com.mineza.sollelin.ui.activity.my.UserPrivacySettingActivity;

import app.ui.dialog2.ConfirmDialog;
import app.util.ThreadPools;
import app.util.VpnManager;

public class CancelAccountListener implements ConfirmDialog.ConfirmListener {
    public final UserPrivacySettingActivity activity;
    public final ConfirmDialog dialog;

    public CancelAccountListener(UserPrivacySettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        // stopVpn runs on a background thread, so cancelAccount below can start before it
        // finishes, and nothing orders the two.
        ThreadPools.ioExecutor.execute(() -> VpnManager.stopVpn(activity, "注销账号"));
        dialog.dismiss();
        UserPrivacySettingActivity.cancelAccount(activity);
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
