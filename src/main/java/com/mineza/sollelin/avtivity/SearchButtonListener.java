package com.mineza.sollelin.avtivity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.mineza.sollelin.bean.GameFindList;
import com.mineza.sollelin.utils.http.UrlName;

import app.module.common.dialog.ConfirmDialog;
import app.module.common.utils.LoadingDialogUtils;
import app.module.common.utils.HttpPackage.HttpRequest;

import java.util.List;

/**
 * Search button: empty input shows a prompt and sends nothing. Otherwise it switches to the result
 * layout and asks the server for games matching the field's text.
 */
public class SearchButtonListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final List history;

    public SearchButtonListener(SearchActivity activity, List history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.binding.etSearch.getText().toString())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setTitleText("温馨提示");
            confirmDialog.setContentText("请输入搜索内容");
            confirmDialog.setShowCancel(false);
            confirmDialog.show();
            confirmDialog.setOnButtonClickListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancelClick(View view) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirmClick(View view) {
                    confirmDialog.dismiss();
                }
            });
        } else {
            // The result layout is shown before the request goes out. The no-result view stays
            // hidden until the response shows there were no matches.
            activity.binding.layoutSearchHome.setVisibility(View.GONE);
            activity.binding.layoutSearchResult.setVisibility(View.VISIBLE);
            activity.binding.layoutNoResult.setVisibility(View.GONE);

            Dialog contentDialog = LoadingDialogUtils.showLoading(activity, "加载中");
            // The handler gets this listener, through which it reaches the activity and the shared
            // history, plus the dialog to close on any outcome.
            HttpRequest<GameFindList> httpRequest = new HttpRequest<>(activity, UrlName.MobileApiGameSearch, new SearchButtonResultHandler(this, contentDialog), GameFindList.class, true, true);
            httpRequest.addParam("country", 1);
            httpRequest.addParam("name", activity.binding.etSearch.getText());
            httpRequest.execute();
        }
    }
}
