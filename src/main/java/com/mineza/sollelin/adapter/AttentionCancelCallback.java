package com.mineza.sollelin.adapter;

import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.data.attention.AttentionListBean;
import com.mineza.sollelin.utils.http.HttpRequest;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import app.ui.dialog3.ConfirmDialog;

/**
 * "确定取消关注?" on a followed game: unfollows the game of the holder's row, then tells the
 * adapter's listener, which reloads the list.
 */
public class AttentionCancelCallback implements ConfirmDialog.ButtonClickListener {
    public final AttentionAdapter adapter;
    public final AttentionAdapter.ViewHolder holder;
    public final ConfirmDialog dialog;

    public AttentionCancelCallback(AttentionAdapter adapter, AttentionAdapter.ViewHolder holder, ConfirmDialog dialog) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        dialog.dismiss();
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        AttentionListBean.ListBean item = (AttentionListBean.ListBean) AttentionAdapter.getAttentionList(adapter).get(position);
        HttpRequest<Void> request = new HttpRequest<>(AttentionAdapter.getContext(adapter), UrlName.CancelAttentionGame, new HttpRequestResultHandler<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                AttentionAdapter.getListener(adapter).onAttentionCanceled();
            }

            @Override
            public void onNull() {
                AttentionAdapter.getListener(adapter).onAttentionCanceled();
            }

            @Override
            public void onFail(int code, String msg, String body) {
                Toast.makeText(AttentionAdapter.getContext(adapter), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpError(int httpCode, String message) {
            }

            @Override
            public void onError(Throwable e) {
            }
        }, Void.class, true);
        request.addParam("gameId", item.getGameId());
        request.execute();
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
