/*
 * Maps each status string from DownloadHelper onto one row's button text, status label, progress
 * label and progress bar. The constructor keeps only the holder, so the adapter and position it
 * receives play no part, and background changes do nothing.
 */
package com.mineza.sollelin.adapter.game;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.utils.DownloadHelper;

/**
 * Shows the state of a tapped row of the download list: "继续" paused, "安装" finished, anything
 * else as download progress.
 */
public class DownloadingStatusCallback implements DownloadHelper.DownloadCallback {
    public final GameListDownLoadingAdapter.DownloadViewHolder holder;

    public DownloadingStatusCallback(GameListDownLoadingAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        // The cast requires the row to be a DownloadViewHolder, and any other holder type throws
        // ClassCastException here.
        this.holder = (GameListDownLoadingAdapter.DownloadViewHolder) holder;
    }

    @Override
    public void onTextChanged(String s) {
        if ("继续".equals(s)) {
            holder.actionButton.setText(s);
            holder.statusText.setVisibility(View.INVISIBLE);
            holder.progressText.setText("已暂停");
        } else if ("安装".equals(s)) {
            holder.actionButton.setText(s);
            holder.statusText.setVisibility(View.INVISIBLE);
            holder.progressText.setText("已完成");
            holder.progressBar.setProgress(100);
        } else {
            holder.actionButton.setText("暂停");
            holder.statusText.setVisibility(View.VISIBLE);
            holder.progressText.setText("下载中:" + s);
        }
    }

    @Override
    public void onBackgroundChanged(Drawable background) {
    }
}
