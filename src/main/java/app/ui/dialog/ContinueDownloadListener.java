/*
 * Handles the buttons of the keep-downloading dialog: confirm dismisses, stops the VPN on the io
 * executor and then posts onConfirm to the main thread; cancel dismisses and runs the optional
 * onCancel.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.App;

import app.ui.dialog2.ConfirmDialog;
import app.util.GameUtils;
import app.util.ThreadPools;
import app.util.VpnManager;

public class ContinueDownloadListener implements ConfirmDialog.ConfirmListener {

    public final Runnable onConfirm;
    public final Runnable onCancel;

    public final ConfirmDialog dialog;

    public ContinueDownloadListener(@NonNull AccelerateDialogHelper ignored,
                                    @NonNull ConfirmDialog dialog, @Nullable Runnable onConfirm, @Nullable Runnable onCancel) {
        this.dialog = dialog;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public void onConfirm(View v) {
        dialog.dismiss();
        ThreadPools.ioExecutor.execute(() -> {
            // The stop call happens off the main thread and returns before onConfirm is posted, so
            // onConfirm runs only after stopVpn finishes; the string goes along as the reason
            // argument.
            VpnManager.stopVpn(App.appContext, "开始下载");
            GameUtils.runOnMainThread(onConfirm);
        });
    }

    @Override
    public void onCancel(View v) {
        dialog.dismiss();
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
