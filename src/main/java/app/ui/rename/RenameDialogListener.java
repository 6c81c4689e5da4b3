/*
 * Listener for a rename confirm dialog whose confirm and cancel both only dismiss the dialog; the
 * activity passed to the constructor is not stored.
 */
package app.ui.rename;

import android.view.View;

import com.mineza.sollelin.ui.activity.assist.RenameGeneratorActivity;

import app.ui.dialog2.ConfirmDialog;

public class RenameDialogListener implements ConfirmDialog.ConfirmListener {
    public final ConfirmDialog dialog;

    public RenameDialogListener(RenameGeneratorActivity activity, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
