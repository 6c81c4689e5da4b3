package com.mineza.sollelin.avtivity.user;

import android.view.View;

import com.mineza.sollelin.utils.DownloadHelper;

import app.ui.dialog3.ConfirmDialog;

/**
 * Confirms downloading a game on the details screen while the reward download runs: goes on with
 * the normal download.
 */
public class ConfirmDialogCallback implements ConfirmDialog.ButtonClickListener {
    public final GameDetailsActivity activity;
    public final ConfirmDialog dialog;

    public ConfirmDialogCallback(GameDetailsActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        dialog.dismiss();
        DownloadHelper.prepare(activity.gameList.get(0));
        new DownloadHelper(activity, activity.gameList, 0, new AccelerateDownloadCallback(activity), activity.binding.progress);
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
