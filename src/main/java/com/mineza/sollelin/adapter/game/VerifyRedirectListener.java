/*
 * Has the same two buttons as VerifyDialogListener but is reached through a GameActionListener.
 * Confirm closes the dialog and starts UserVerificationActivity with the adapter's context; cancel
 * only closes it. Nothing here resumes acceleration afterwards.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Intent;
import android.view.View;

import com.mineza.sollelin.avtivity.user.UserVerificationActivity;

import app.ui.dialog3.ConfirmDialog;

public class VerifyRedirectListener implements ConfirmDialog.ButtonClickListener {
    public final GameActionListener actionListener;
    public final ConfirmDialog dialog;

    public VerifyRedirectListener(GameActionListener actionListener, ConfirmDialog dialog) {
        this.actionListener = actionListener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        dialog.dismiss();
        actionListener.localGameAdapter.context.startActivity(new Intent(actionListener.localGameAdapter.context, UserVerificationActivity.class));
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
