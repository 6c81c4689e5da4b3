/*
 * Confirm dismisses the switch-region prompt and then runs onConfirm if present, which the helper
 * passes through from its own nullable parameter; cancel only dismisses.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.dialog2.ConfirmDialog;

public class SwitchRegionListener implements ConfirmDialog.ConfirmListener {

    public final Runnable onConfirm;

    public final ConfirmDialog dialog;

    public SwitchRegionListener(@NonNull AccelerateDialogHelper ignored,
                                @NonNull ConfirmDialog dialog, @Nullable Runnable onConfirmed) {
        this.dialog = dialog;
        // The constructor parameter is onConfirmed but it is stored as onConfirm; null means
        // confirm just closes the dialog.
        this.onConfirm = onConfirmed;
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
    }
}
