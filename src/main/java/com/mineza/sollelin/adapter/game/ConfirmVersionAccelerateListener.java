/*
 * Handles a two-button dialog for the game at position. Confirm stops all acceleration, then
 * either offers an update, when the adapter has both forceUpdateRequired and hasNewVersion set, or
 * records the stop and re-accelerates the stored position in the stored region. Cancel only closes
 * the dialog.
 */
package com.mineza.sollelin.adapter.game;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class ConfirmVersionAccelerateListener implements ConfirmDialog.ButtonClickListener {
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
        adapter.stopAllAcceleration(adapter.context);
        dialog.dismiss();
        // The update offer is handled by UpdateDialogListener, which later reads this object's
        // position, region and holder; acceleration is already stopped whichever button is chosen
        // there.
        if (adapter.forceUpdateRequired && adapter.hasNewVersion) {
            ConfirmDialog dialog2 = new ConfirmDialog(adapter.context);
            dialog2.setMessage("游戏有新版本,建议更新后加速");
            dialog2.setConfirmText("立即更新");
            dialog2.setCancelText("继续加速");
            dialog2.setDividerVisible(true);
            dialog2.show();
            dialog2.setListener(new UpdateDialogListener(this, dialog2));
        } else {
            //记录加速停止事件
            EventBus.getDefault().post("accelerating:stop");
            adapter.checkReacceleration(position, region, holder,
                    false);
        }
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
