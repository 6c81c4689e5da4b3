package com.mineza.sollelin.adapter.game;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms switching acceleration to a row with a region picker: stops the running game, then
 * goes on through checkReacceleration with the row's region.
 */
public class ConfirmAccelerateListener implements ConfirmDialog.ButtonClickListener {
    public final LocalGameAdapter adapter;
    public final ConfirmDialog dialog;
    public final int position;
    public final int region;
    public final LocalGameAdapter.GameViewHolder holder;

    public ConfirmAccelerateListener(LocalGameAdapter adapter, ConfirmDialog dialog, int position, int region, LocalGameAdapter.GameViewHolder holder) {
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
        EventBus.getDefault().post("accelerating:stop");
        adapter.checkReacceleration(position, region, holder, false);
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
