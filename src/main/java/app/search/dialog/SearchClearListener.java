/*
 * Confirm-dialog listener for clearing search history. Confirm deletes the stored history, hides
 * the search button, history scroll and clear icon, then dismisses the dialog; cancel only
 * dismisses it.
 */
package app.search.dialog;

import android.view.View;

import com.mineza.sollelin.ui.activity.search.SearchActivity;

import app.data.AppPref;
import app.ui.dialog2.ConfirmDialog;

public class SearchClearListener implements ConfirmDialog.ConfirmListener {
    public final SearchActivity activity;
    public final ConfirmDialog dialog;

    public SearchClearListener(SearchActivity a, ConfirmDialog d) {
        this.activity = a;
        this.dialog = d;
    }

    @Override
    public void onCancel(View view) {
        this.dialog.dismiss();
    }

    @Override
    public void onConfirm(View view) {
        AppPref.searchHistory.delete();
        // GONE rather than INVISIBLE lets the layout collapse the space these views took up.
        this.activity.binding.searchButton.setVisibility(View.GONE);
        this.activity.binding.historyScroll.setVisibility(View.GONE);
        this.activity.binding.clearIcon.setVisibility(View.GONE);
        this.dialog.dismiss();
    }
}
