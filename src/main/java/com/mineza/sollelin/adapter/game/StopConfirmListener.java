/*
 * Handles a two-button dialog tied to a GameActionListener. Confirm stops all acceleration, closes
 * the dialog, posts the stop event, then calls accelerateAfterRewardAd with the action listener's
 * position and this listener's own position. Cancel only closes the dialog.
 */
package com.mineza.sollelin.adapter.game;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class StopConfirmListener implements ConfirmDialog.ButtonClickListener {
    public final ConfirmDialog dialog;
    public final GameActionListener actionListener;
    public final int position;

    public StopConfirmListener(GameActionListener actionListener, ConfirmDialog dialog,
                               int position) {
        this.actionListener = actionListener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onConfirm(View view) {
        actionListener.localGameAdapter.stopAllAcceleration(actionListener.localGameAdapter.context);
        dialog.dismiss();
        EventBus.getDefault().post("accelerating:stop"); //记录加速停止事件
        actionListener.localGameAdapter.accelerateAfterRewardAd(actionListener.position, position);
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
