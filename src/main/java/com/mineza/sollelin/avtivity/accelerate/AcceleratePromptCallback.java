package com.mineza.sollelin.avtivity.accelerate;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

/**
 * "是否重新加速?": accelerates again through the reacceleration flow.
 */
public class AcceleratePromptCallback implements ConfirmDialog.ButtonClickListener {
    public final AccelerateActivity activity;
    public final ConfirmDialog dialog;

    public AcceleratePromptCallback(AccelerateActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        dialog.dismiss();
        activity.showAccelerating();
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
