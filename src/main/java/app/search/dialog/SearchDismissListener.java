/*
 * Confirm-dialog listener whose two buttons do the same thing: both dismiss the dialog. The
 * SearchActivity argument is not stored.
 */
package app.search.dialog;

import android.view.View;

import com.mineza.sollelin.ui.activity.search.SearchActivity;

import app.ui.dialog2.ConfirmDialog;

public class SearchDismissListener implements ConfirmDialog.ConfirmListener {
    public final ConfirmDialog dialog;

    public SearchDismissListener(SearchActivity searchActivity, ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public void onCancel(View view) {
        this.dialog.dismiss();
    }

    @Override
    public void onConfirm(View view) {
        this.dialog.dismiss();
    }
}
