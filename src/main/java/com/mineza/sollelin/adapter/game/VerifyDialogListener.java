/*
 * Handles the real-name prompt that AccelerateClickListener shows when realNameStatus is not 1 and
 * the game has no region 3. Confirm closes the prompt and opens UserVerificationActivity from the
 * adapter's context; cancel only closes it, without accelerating.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Intent;
import android.view.View;

import com.mineza.sollelin.avtivity.user.UserVerificationActivity;

import app.ui.dialog3.ConfirmDialog;

public class VerifyDialogListener implements ConfirmDialog.ButtonClickListener {
    public final ConfirmDialog dialog;
    public final AccelerateClickListener accelerateListener;

    public VerifyDialogListener(AccelerateClickListener accelerateListener, ConfirmDialog dialog) {
        this.accelerateListener = accelerateListener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        dialog.dismiss();
        accelerateListener.adapter.context.startActivity(new Intent(accelerateListener.adapter.context, UserVerificationActivity.class));
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
