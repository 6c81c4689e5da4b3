/*
 * Listener for a ConfirmDialog that closes it only on cancel; confirm runs no code here. The
 * fragment argument is not stored, only the dialog.
 */
package app.ui.my.redeem;

import android.view.View;

import androidx.annotation.NonNull;

import com.mineza.sollelin.ui.fragment.my.MyFragment;

import app.ui.dialog2.ConfirmDialog;

public class DismissDialogAltListener implements ConfirmDialog.ConfirmListener {
    public final ConfirmDialog dialog;

    public DismissDialogAltListener(@NonNull MyFragment fragment, @NonNull ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View v) {
    }

    @Override
    public void onCancel(View v) {
        dialog.dismiss();
    }
}
