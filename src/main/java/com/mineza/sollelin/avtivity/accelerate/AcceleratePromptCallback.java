package com.mineza.sollelin.avtivity.accelerate;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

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
        // As the screen's other restarts do, it stops listening before the running line stops, so
        // that stop's "stopVpn" doesn't close it and clear the game before the new node test.
        EventBus.getDefault().unregister(activity);
        activity.showAccelerating();
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
