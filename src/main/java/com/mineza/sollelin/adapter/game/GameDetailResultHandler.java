package com.mineza.sollelin.adapter.game;

import android.content.Context;

import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.bean.DownloadBean;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;

import base.module.core.config.AppConfig;
import base.module.core.dialog.GameDownloadDialog;

/**
 * Receives the game detail reply and shows the download dialog. That dialog's button sends the
 * actual download request.
 */
public class GameDetailResultHandler implements HttpRequestResultHandler<DownloadBean> {
    public final LocalGameAdapter adapter;
    public final Context context;
    public final String actionText;
    public final AllGame.GameEntityRespVoListBean gameBean;

    public GameDetailResultHandler(LocalGameAdapter adapter, Context context, String actionText,
                                   AllGame.GameEntityRespVoListBean gameBean) {
        this.adapter = adapter;
        this.context = context;
        this.actionText = actionText;
        this.gameBean = gameBean;
    }

    @Override
    public void onSuccess(String message, DownloadBean mDownloadBean) {
        // Overwrites the global download count on every successful reply, before the dialog is
        // built.
        AppConfig.gameDownloadNum = mDownloadBean.getGameDownloadNum();
        GameDownloadDialog dialog = new GameDownloadDialog(context);
        dialog.setIconUrl(mDownloadBean.getIconUrl());
        dialog.setGameName(mDownloadBean.getName());
        dialog.setApkVersion(mDownloadBean.getApkVersion());
        dialog.setApkSize(mDownloadBean.getApkSize());
        dialog.setApkAccount(mDownloadBean.getApkAccount());
        dialog.setButtonText(actionText);
        dialog.show();
        // The click listener is set after show(). It takes this handler for the context, adapter,
        // game bean and button label.
        dialog.setOnDownloadClickListener(new DownloadClickListener(this, dialog));
    }

    /**
     * Other outcomes show nothing, so no download dialog appears.
     */
    @Override
    public void onError(Throwable ex) {
    }

    @Override
    public void onFail(int code, String message, String source) {
    }

    @Override
    public void onNull() {
    }

    @Override
    public void onHttpError(int httpCode, String message) {
    }
}
