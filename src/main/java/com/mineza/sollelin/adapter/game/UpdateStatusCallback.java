package com.mineza.sollelin.adapter.game;

import android.graphics.drawable.Drawable;

import com.mineza.sollelin.utils.DownloadHelper;

/**
 * Shows the state of a tapped update row on its button ("加速" reads as "安装" once the APK is
 * complete, else "继续") and passes it to the adapter's owner.
 */
public class UpdateStatusCallback implements DownloadHelper.DownloadCallback {
    public final GameListUpdateAdapter adapter;
    public final GameListUpdateAdapter.ViewHolder holder;
    public final String packageName;

    public UpdateStatusCallback(GameListUpdateAdapter adapter, GameListUpdateAdapter.ViewHolder holder, String packageName) {
        this.adapter = adapter;
        this.holder = holder;
        this.packageName = packageName;
    }

    @Override
    public void onTextChanged(String status) {
        if (status.contains("加速")) {
            status = "1".equals(GameListUpdateAdapter.getDownloadPrefs(adapter).getString(packageName + "ISFULL", "0")) ? "安装" : "继续";
        }
        holder.actionButton.setText(status);
        if (GameListUpdateAdapter.getCallback(adapter) != null) GameListUpdateAdapter.getCallback(adapter).onStatusChanged(status);
    }

    @Override
    public void onBackgroundChanged(Drawable background) {
        holder.actionButton.setBackground(background);
    }
}
