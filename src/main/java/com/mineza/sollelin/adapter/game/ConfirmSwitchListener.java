/*
 * Handles the buttons of a dialog that asks whether to switch acceleration to another game.
 * Confirming stops all acceleration on the adapter and closes this dialog. If the adapter has both
 * forceUpdate and updateAvailable set, it then shows an update prompt. Otherwise it posts the stop
 * event and accelerates the stored position and region. Cancelling only closes the dialog.
 */
package com.mineza.sollelin.adapter.game;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class ConfirmSwitchListener implements ConfirmDialog.ButtonClickListener {
    public final LocalGameAdapter localGameAdapter;
    public final ConfirmDialog confirmDialog;
    public final int position;
    public final int region;

    public ConfirmSwitchListener(LocalGameAdapter adapter, ConfirmDialog confirmDialog, int pos, int region) {
        this.localGameAdapter = adapter;
        this.confirmDialog = confirmDialog;
        this.position = pos;
        this.region = region;
    }

    @Override
    public void onConfirm(View v) {
        localGameAdapter.stopAllAcceleration(localGameAdapter.context);
        confirmDialog.dismiss();

        // When both flags are true, the new acceleration does not start here; the update prompt's
        // cancel button in UpdateOrStopListener starts it with this listener's position and
        // region.
        if (localGameAdapter.forceUpdate && localGameAdapter.updateAvailable) {
            ConfirmDialog confirmDialog2 = new ConfirmDialog(localGameAdapter.context);
            confirmDialog2.setMessage("游戏有新版本,建议更新后加速");
            confirmDialog2.setTitle("立即更新");
            confirmDialog2.setConfirmText("继续加速");
            confirmDialog2.setCancelable(true);
            confirmDialog2.show();
            confirmDialog2.setListener(new UpdateOrStopListener(this, confirmDialog2));
        } else {
            EventBus.getDefault().post("accelerating:stop");
            localGameAdapter.accelerateAfterRewardAd(position, region);
        }
    }

    @Override
    public void onCancel(View v) {
        confirmDialog.dismiss();
    }
}
