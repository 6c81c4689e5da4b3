package com.mineza.sollelin.avtivity;

import android.app.Dialog;
import android.view.View;

import com.mineza.sollelin.bean.GameFindList;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.view.flowlayout.FlowLayout;
import com.mineza.sollelin.view.flowlayout.TagFlowLayout;

import app.module.common.utils.LoadingDialogUtils;
import app.module.common.utils.HttpPackage.HttpRequest;

import java.util.List;

/**
 * Tapping a history tag puts that term in the field and searches for it at once, with no
 * empty-input check.
 */
public class TagSearchListener implements TagFlowLayout.OnTagClickListener {
    public final SearchActivity activity;
    public final List history;

    public TagSearchListener(SearchActivity activity, List history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        activity.binding.etSearch.setText(history.get(position).toString());
        // Places the cursor at the end of the filled-in term.
        activity.binding.etSearch.setSelection(history.get(position).toString().length());
        activity.binding.layoutSearchHome.setVisibility(View.GONE);
        activity.binding.layoutSearchResult.setVisibility(View.VISIBLE);
        activity.binding.layoutNoResult.setVisibility(View.GONE);

        Dialog contentDialog = LoadingDialogUtils.showLoading(activity, "加载中");
        HttpRequest<GameFindList> httpRequest = new HttpRequest<>(activity, UrlName.MobileApiGameSearch, new TagSearchResultHandler(this, contentDialog), GameFindList.class, true, true);
        httpRequest.addParam("country", 1);
        httpRequest.addParam("name", activity.binding.etSearch.getText());
        httpRequest.execute();
        // Returning true marks the tap as consumed.
        return true;
    }
}
