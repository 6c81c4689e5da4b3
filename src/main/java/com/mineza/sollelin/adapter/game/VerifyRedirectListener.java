package com.mineza.sollelin.adapter.game;

import android.content.Intent;
import android.view.View;

import com.mineza.sollelin.avtivity.user.UserVerificationActivity;

import base.module.core.dialog.ConfirmDialog;

/**
 * Confirm closes the dialog and opens the verification screen; cancel only closes it. Same as
 * VerifyDialogListener, but built from a GameActionListener.
 */
public class VerifyRedirectListener implements ConfirmDialog.ConfirmDialogListener {
    public final GameActionListener actionListener;
    public final ConfirmDialog dialog;

    public VerifyRedirectListener(GameActionListener actionListener, ConfirmDialog dialog) {
        this.actionListener = actionListener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        dialog.dismiss();
        LocalGameAdapter.getContext(actionListener.adapter).startActivity(new Intent(LocalGameAdapter.getContext(actionListener.adapter), UserVerificationActivity.class));
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
