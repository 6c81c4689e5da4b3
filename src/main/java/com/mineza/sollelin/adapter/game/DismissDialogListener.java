/*
 * Closes its dialog on either button; DownloadResultHandler uses it for the dialog that shows the
 * server's download message.
 */
package com.mineza.sollelin.adapter.game;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

public class DismissDialogListener implements ConfirmDialog.ButtonClickListener{
    public final ConfirmDialog dialog;

    public DismissDialogListener(DownloadResultHandler resultHandler, ConfirmDialog dialog) {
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
