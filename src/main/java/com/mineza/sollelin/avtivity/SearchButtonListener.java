/*
 * Starts a game search when the footer text is tapped, reading the term from the activity's input
 * field. Empty input shows a prompt dialog whose buttons only close it. Otherwise it hides the
 * main content, shows a loading dialog and sends the search request. The reply goes to
 * SearchButtonResultHandler, which edits the shared history list held here.
 */
package com.mineza.sollelin.avtivity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.mineza.sollelin.data.search.GameFindList;
import com.mineza.sollelin.utils.http.UrlName;

import app.ui.dialog3.ConfirmDialog;
import app.util.LoadingDialog;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.List;

public class SearchButtonListener implements View.OnClickListener {
    public final SearchActivity activity;
    /**
     * Same history list the activity passes to its other listeners and to its tag adapter; the
     * handler changes it in place.
     */
    public final List history;

    public SearchButtonListener(SearchActivity activity, List history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.binding.searchInput.getText().toString())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setTitle("温馨提示");
            confirmDialog.setMessage("请输入搜索内容");
            confirmDialog.setDividerVisible(false);
            confirmDialog.show();
            // Either button just closes the dialog; nothing is sent.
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
            // The result handler later chooses between the empty-result layout and the result
            // list.
            activity.binding.mainContent.setVisibility(View.GONE);
            activity.binding.gradientOverlay.setVisibility(View.VISIBLE);
            activity.binding.resultLayout.setVisibility(View.GONE);

            Dialog contentDialog = LoadingDialog.showLoading(activity, "加载中");
            // The handler receives this listener and the loading dialog so it can reach the
            // activity and history and close the dialog.
            HttpRequest<GameFindList> httpRequest = new HttpRequest<>(activity, UrlName.MobileApiGameSearch, new SearchButtonResultHandler(this, contentDialog), GameFindList.class, true, true);
            httpRequest.addParam("country", 1);
            httpRequest.addParam("name", activity.binding.searchInput.getText());
            httpRequest.execute();
        }
    }
}
