/*
 * Handles the buttons of the keep-accelerating dialog built by AccelerateDialogHelper: confirm
 * dismisses, resumes unfinished downloads off the main thread and then runs onConfirm on the main
 * thread; cancel dismisses and runs the optional onCancel.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download.task.DownloadTaskHelper;
import app.ui.dialog2.ConfirmDialog;
import app.util.GameUtils;
import app.util.ThreadPools;

public class ContinueAccelerateListener implements ConfirmDialog.ConfirmListener {

    public final Runnable onConfirm;
    public final Runnable onCancel;

    public final ConfirmDialog dialog;

    public ContinueAccelerateListener(@NonNull AccelerateDialogHelper ignored,
                                      @NonNull ConfirmDialog dialog, @Nullable Runnable onConfirm, @Nullable Runnable onCancel) {
        this.dialog = dialog;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public void onConfirm(View v) {
        dialog.dismiss();
        // resumeUnfinished runs on the io executor and returns before onConfirm is posted, so the
        // callback runs only after that call completes.
        ThreadPools.ioExecutor.execute(() -> {
            DownloadTaskHelper.resumeUnfinished();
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
