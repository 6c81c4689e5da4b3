/*
 * Handles the delete dialog of one download row. Either button closes it, and only confirm passes
 * the stored adapter and position to the adapter's static deleteGame.
 */
package com.mineza.sollelin.adapter.game;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

/**
 * "删除" on a row of the download list: deletes that game's download.
 */
public class DeleteConfirmListener implements ConfirmDialog.ButtonClickListener {
    public final GameListDownLoadingAdapter adapter;
    public final int position;
    public final ConfirmDialog dialog;

    public DeleteConfirmListener(GameListDownLoadingAdapter adapter, int position, ConfirmDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        // The dialog is dismissed first, so it is already closed if deleteGame throws.
        dialog.dismiss();
        GameListDownLoadingAdapter.deleteGame(adapter, position);
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
