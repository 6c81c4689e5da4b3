/*
 * Either button just dismisses the notice. The LocalGameAdapter given to the constructor is not
 * kept, so only the dialog is referenced.
 */
package com.mineza.sollelin.adapter.game;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

/**
 * Closes the "no network" notice of a game row.
 */
public class NoNetworkListener implements ConfirmDialog.ButtonClickListener {
    public final ConfirmDialog dialog;

    public NoNetworkListener(LocalGameAdapter adapter, ConfirmDialog dialog) {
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
