package com.mineza.sollelin.adapter.game;

import android.content.Intent;
import android.view.View;

import com.mineza.sollelin.avtivity.user.UserVerificationActivity;

import base.module.core.dialog.ConfirmDialog;

/**
 * Real-name prompt shown before acceleration. Confirm closes it and opens the verification screen;
 * cancel only closes it.
 */
public class VerifyDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final ConfirmDialog dialog;
    public final AccelerateClickListener accelerateListener;

    public VerifyDialogListener(AccelerateClickListener accelerateListener, ConfirmDialog dialog) {
        this.accelerateListener = accelerateListener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        dialog.dismiss();
        LocalGameAdapter.getContext(accelerateListener.adapter).startActivity(new Intent(LocalGameAdapter.getContext(accelerateListener.adapter), UserVerificationActivity.class));
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
