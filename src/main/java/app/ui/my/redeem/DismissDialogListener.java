/*
 * Listener for a ConfirmDialog that dismisses it on either button and runs nothing else; the
 * fragment argument is not stored, only the dialog.
 */
package app.ui.my.redeem;

import android.view.View;

import androidx.annotation.NonNull;

import com.mineza.sollelin.ui.fragment.my.MyFragment;

import app.ui.dialog2.ConfirmDialog;

public class DismissDialogListener implements ConfirmDialog.ConfirmListener {
    public final ConfirmDialog dialog;

    public DismissDialogListener(@NonNull MyFragment fragment, @NonNull ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View v) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(View v) {
        dialog.dismiss();
    }
}
