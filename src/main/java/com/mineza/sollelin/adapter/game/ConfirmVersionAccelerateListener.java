package com.mineza.sollelin.adapter.game;

import android.view.View;

import base.module.core.dialog.ConfirmDialog;
import base.module.core.dialog.ConfirmDialog2;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms stopping acceleration, then either offers the update or re-accelerates with the stored
 * region.
 */
public class ConfirmVersionAccelerateListener implements ConfirmDialog.ConfirmDialogListener {
    public final ConfirmDialog dialog;
    public final LocalGameAdapter adapter;
    public final int position;
    public final int region;
    public final LocalGameAdapter.GameViewHolder holder;

    public ConfirmVersionAccelerateListener(LocalGameAdapter adapter, ConfirmDialog dialog,
                                            int position, int region,
                                            LocalGameAdapter.GameViewHolder holder) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
        this.region = region;
        this.holder = holder;
    }

    @Override
    public void onConfirm(View view) {
        // Acceleration stops before either branch, so the update dialog and the re-acceleration
        // both start from a stopped state.
        LocalGameAdapter.stopAccelerationFor(adapter, LocalGameAdapter.getContext(adapter));
        dialog.dismiss();
        // Both flags must be true. If either is false, re-acceleration runs at once.
        if (LocalGameAdapter.getForceUpdateNeeded(adapter) && LocalGameAdapter.getHasNewVersion(adapter)) {
            ConfirmDialog2 dialog2 = new ConfirmDialog2(LocalGameAdapter.getContext(adapter));
            dialog2.setMessageText("游戏有新版本,建议更新后加速");
            dialog2.setConfirmText("立即更新");
            dialog2.setCancelText("继续加速");
            dialog2.setShowCancel(true);
            dialog2.show();
            dialog2.setListener(new UpdateDialogListener(this, dialog2));
        } else {
            //记录加速停止事件
            EventBus.getDefault().k("accelerating:stop");
            LocalGameAdapter.checkReaccelerationAt(adapter, position, region, holder,
                    false);
        }
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
