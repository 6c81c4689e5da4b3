/*
 * Routes the real-name prompt's buttons: each dismisses the dialog and then runs its own callback
 * if one was given, confirm to onConfirm and cancel to onCancel.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.dialog2.ConfirmDialog;

public class RealNameListener implements ConfirmDialog.ConfirmListener {

    public final Runnable onConfirm;
    public final Runnable onCancel;

    public final ConfirmDialog dialog;

    /**
     * The helper argument is not kept; only the dialog and the two callbacks are stored.
     */
    public RealNameListener(@NonNull AccelerateDialogHelper dialogHelper,
                            @NonNull ConfirmDialog dialog, @Nullable Runnable onConfirmed, @Nullable Runnable onCanceled) {
        this.dialog = dialog;
        this.onConfirm = onConfirmed;
        this.onCancel = onCanceled;
    }

    @Override
    public void onConfirm(View v) {
        dialog.dismiss();
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    @Override
    public void onCancel(View v) {
        dialog.dismiss();
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
