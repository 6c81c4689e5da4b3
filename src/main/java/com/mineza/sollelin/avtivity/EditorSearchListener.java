/*
 * Starts a game search when the keyboard's search action fires in the activity's input field.
 * Blank input gets a prompt dialog whose buttons only close it. Otherwise the activity's panels
 * are switched, a loading dialog is shown, and a search request is sent whose reply goes to
 * EditorSearchResultHandler. The history list held here is the same list the activity hands to its
 * other search listeners and to its tag adapter, and the handler edits it through this listener.
 */
package com.mineza.sollelin.avtivity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mineza.sollelin.data.search.GameFindList;
import com.mineza.sollelin.utils.http.UrlName;

import app.ui.dialog3.ConfirmDialog;
import app.util.LoadingDialog;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.List;

public class EditorSearchListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;
    /**
     * List of previous search terms, shared by reference with the activity. The result handler
     * adds to and removes from it through this field, so it must be a mutable list.
     */
    public final List history;

    public EditorSearchListener(SearchActivity activity, List history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other IME actions fall through untouched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(activity.binding.searchInput.getText().toString())) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setMessage("请输入搜索内容");
                confirmDialog.setDividerVisible(false);
                confirmDialog.show();
                // Both buttons just close the dialog, so nothing is sent for empty input.
                confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onCancel(View view) {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view) {
                        confirmDialog.dismiss();
                    }
                });
            } else {
                // Hides the main content and the empty-result layout while the request runs; the
                // handler decides which result view appears.
                activity.binding.mainContent.setVisibility(View.GONE);
                activity.binding.gradientOverlay.setVisibility(View.VISIBLE);
                activity.binding.resultLayout.setVisibility(View.GONE);

                // The dialog goes to the handler, which dismisses it in each of its callbacks.
                Dialog contentDialog = LoadingDialog.showLoading(activity, "加载中");
                HttpRequest<GameFindList> httpRequest = new HttpRequest<>(activity, UrlName.MobileApiGameSearch, new EditorSearchResultHandler(this, contentDialog), GameFindList.class, true, true);
                httpRequest.addParam("country", 1);
                httpRequest.addParam("name", activity.binding.searchInput.getText());
                httpRequest.execute();
            }
        }
        // Returning false leaves the action unconsumed, so the platform's default handling for it
        // still runs.
        return false;
    }
}
