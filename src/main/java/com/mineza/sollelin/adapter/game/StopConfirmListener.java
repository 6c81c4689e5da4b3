package com.mineza.sollelin.adapter.game;

import android.view.View;

import base.module.core.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms stopping the current acceleration, then calls accelerateAfterRewardAdAt with both the
 * action listener's position and this listener's own position.
 */
public class StopConfirmListener implements ConfirmDialog.ConfirmDialogListener {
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
        // The stop runs before the dialog closes and before the follow-up call.
        LocalGameAdapter.stopAccelerationFor(actionListener.adapter, LocalGameAdapter.getContext(actionListener.adapter));
        dialog.dismiss();
        EventBus.getDefault().k("accelerating:stop"); //记录加速停止事件
        LocalGameAdapter.accelerateAfterRewardAdAt(actionListener.adapter, actionListener.position, position);
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
