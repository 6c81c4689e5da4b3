/*
 * Handles the switch dialog that AccelerateClickListener shows when another game is accelerating.
 * Confirm stops all acceleration, posts the stop event and restarts through checkReacceleration
 * with that listener's position and holder and with regionId, the m_id computed there (3 or 0).
 * Cancel closes the dialog and leaves the running acceleration as it is.
 */
package com.mineza.sollelin.adapter.game;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class SwitchAccelerateListener implements ConfirmDialog.ButtonClickListener {
    public final ConfirmDialog dialog;
    public final AccelerateClickListener accelerateListener;
    public final int regionId;

    public SwitchAccelerateListener(AccelerateClickListener accelerateListener, ConfirmDialog dialog, int regionId) {
        this.accelerateListener = accelerateListener;
        this.dialog = dialog;
        this.regionId = regionId;
    }

    @Override
    public void onConfirm(View view) {
        accelerateListener.adapter.stopAllAcceleration(accelerateListener.adapter.context);
        dialog.dismiss();
        EventBus.getDefault().post("accelerating:stop"); //记录加速停止事件
        accelerateListener.adapter.checkReacceleration(accelerateListener.
                position, regionId, accelerateListener.holder, false);
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
