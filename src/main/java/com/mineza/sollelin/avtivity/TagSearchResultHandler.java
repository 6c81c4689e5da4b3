/*
 * Handles the reply to a search started from a history tag. Each callback closes the loading
 * dialog. An empty reply shows the empty-result layout. A reply with games shows the result list,
 * moves the term to the end of the shared history, and saves that history under the searchHistory
 * preference. It then puts the games in a new adapter kept on the activity.
 */
package com.mineza.sollelin.avtivity;

import android.app.Dialog;
import android.view.View;

import com.mineza.sollelin.adapter.game.GameListAdapter;
import com.mineza.sollelin.data.search.GameFindList;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;

import app.util.LoadingDialog;

import java.util.Collections;
import java.util.List;

public class TagSearchResultHandler implements HttpRequestResultHandler<GameFindList> {
    /**
     * Path to the activity and the shared history list.
     */
    public final TagSearchListener listener;
    public final Dialog dialog;

    public TagSearchResultHandler(TagSearchListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;

    }

    @Override
    public void onSuccess(String msg, GameFindList result) {
        LoadingDialog.dismissDialog(dialog);
        int size = result.getList().size();
        // A term that finds nothing is not saved.
        if (size == 0) {
            listener.activity.binding.resultLayout.setVisibility(View.VISIBLE);
            listener.activity.binding.resultList.setVisibility(View.GONE);
        } else {
            listener.activity.binding.resultLayout.setVisibility(View.GONE);
            listener.activity.binding.resultList.setVisibility(View.VISIBLE);
            StringBuilder stringBuffer = new StringBuilder();
            // Clears earlier copies of the term; the append below puts it back at the end.
            for (int i = 0; i < listener.history.size(); i++) {
                if (listener.history.get(i).equals(listener.activity.binding.searchInput.getText().toString())) {
                    listener.history.remove(i);
                }
            }
            // Caps the history: with ten or more entries, the oldest one is dropped before the
            // new term is added.
            if (listener.history.size() > 9) {
                // Which end is oldest depends on whether the one-time reversal has happened yet.
                listener.history.remove(listener.activity.reverseHistory ? listener.history.size() - 1 : 0);
            }
            // Example: stored "x,y" loads as [y,x]; tapping x removes it to [y], reverses to [y],
            // appends to [y,x], and saves "y,x".
            if (listener.activity.reverseHistory) {
                Collections.reverse(listener.history);
                listener.activity.reverseHistory = false;
            }
            listener.history.add(listener.activity.binding.searchInput.getText().toString());
            for (int i = 0; i < listener.history.size(); i++) {
                stringBuffer.append(listener.history.get(i));
                if (i != listener.history.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            // commit writes synchronously on this thread.
            listener.activity.prefs.edit().putString("searchHistory", stringBuffer.toString()).commit();
        }

        List<ItemsBean> items = result.getList();
        if (items != null && items.size() > 0) {
            // Stored on the activity so event messages and onResume can redraw this adapter.
            listener.activity.adapter = new GameListAdapter(listener.activity, items);
            listener.activity.binding.resultList.setAdapter(listener.activity.adapter);
        }
    }

    @Override
    public void onError(Throwable ex) {
        // Only the loading dialog is closed, and the main content stays hidden.
        LoadingDialog.dismissDialog(dialog);
    }

    @Override
    public void onHttpError(int code, String msg) {
        LoadingDialog.dismissDialog(dialog);
    }

    @Override
    public void onNull() {
        LoadingDialog.dismissDialog(dialog);
    }

    @Override
    public void onFail(int code, String msg, String result) {
        LoadingDialog.dismissDialog(dialog);
    }
}
