/*
 * Runs a search when a history tag is tapped. It copies the tag's term into the input field with
 * the cursor at the end, switches panels, shows a loading dialog and sends the search.
 * TagSearchResultHandler then handles the reply.
 */
package com.mineza.sollelin.avtivity;

import android.app.Dialog;
import android.view.View;

import com.mineza.sollelin.data.search.GameFindList;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.ui.view.flowlayout.FlowLayout;
import com.mineza.sollelin.ui.view.flowlayout.TagFlowLayout;

import app.util.LoadingDialog;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.List;

public class TagSearchListener implements TagFlowLayout.OnTagClickListener {
    public final SearchActivity activity;
    /**
     * Shared history list; tag positions index into it.
     */
    public final List history;

    public TagSearchListener(SearchActivity activity, List history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The list's order changes once, when the first successful search reverses it.
        activity.binding.searchInput.setText(history.get(position).toString());
        activity.binding.searchInput.setSelection(history.get(position).toString().length());
        activity.binding.mainContent.setVisibility(View.GONE);
        activity.binding.gradientOverlay.setVisibility(View.VISIBLE);
        activity.binding.resultLayout.setVisibility(View.GONE);

        Dialog contentDialog = LoadingDialog.showLoading(activity, "加载中");
        HttpRequest<GameFindList> httpRequest = new HttpRequest<>(activity, UrlName.MobileApiGameSearch, new TagSearchResultHandler(this, contentDialog), GameFindList.class, true, true);
        httpRequest.addParam("country", 1);
        // The term is read back from the input, which is also where the result handler takes the
        // term it saves.
        httpRequest.addParam("name", activity.binding.searchInput.getText());
        httpRequest.execute();
        // Returning true marks the tag click as handled.
        return true;
    }
}
