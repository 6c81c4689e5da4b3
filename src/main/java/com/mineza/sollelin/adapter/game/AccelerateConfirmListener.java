/*
 * Handles the two buttons of the dialog shown before accelerating while downloads run. Either
 * button closes the dialog, and only confirm hands the stored position, and for a game row its
 * holder, back to the adapter.
 */
package com.mineza.sollelin.adapter.game;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog3.ConfirmDialog;

/**
 * Confirms accelerating while games are downloading: a row with a region picker goes on through
 * accelerateFromHolder, an inland row through checkAndAccelerate.
 */
public class AccelerateConfirmListener implements ConfirmDialog.ButtonClickListener {
    public final LocalGameAdapter adapter;
    public final ConfirmDialog dialog;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public AccelerateConfirmListener(LocalGameAdapter adapter, ConfirmDialog dialog, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onConfirm(View view) {
        dialog.dismiss();
        // The holder's runtime type picks the path. A GameViewHolder is cast and passed along with
        // the position, and any other holder passes only its position.
        if (holder instanceof LocalGameAdapter.GameViewHolder) {
            adapter.accelerateFromHolder(position, (LocalGameAdapter.GameViewHolder) holder);
        } else {
            adapter.checkAndAccelerate(position);
        }
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
