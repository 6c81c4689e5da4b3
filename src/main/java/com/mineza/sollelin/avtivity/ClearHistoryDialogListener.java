package com.mineza.sollelin.avtivity;

import android.view.View;

import app.ui.dialog3.ConfirmDialog;

/**
 * Confirm handler of the search screen's "delete history" dialog: wipes the saved history and
 * hides the views that show it.
 */
public class ClearHistoryDialogListener implements ConfirmDialog.ButtonClickListener {
    public final SearchActivity activity;
    public final ConfirmDialog dialog;

    public ClearHistoryDialogListener(SearchActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(View view) {
        activity.prefs.edit().remove("searchHistory").apply();
        activity.binding.searchButton.setVisibility(View.GONE);
        activity.binding.historyScroll.setVisibility(View.GONE);
        activity.binding.clearIcon.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
