/*
 * Receives a game detail reply and shows it in a GameInfoDialog: icon, name, version, size and
 * apkAccount as the title, with the action button labelled by actionText. The reply's download
 * count is stored in AppConfig.gameDownloadNum before the dialog is built. The action button runs
 * DownloadClickListener, which reads this handler's adapter, context and gameBean, so one handler
 * instance backs the chain from details to download.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;

import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.DownloadBean;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;

import com.mineza.sollelin.config.AppConfig;
import app.ui.dialog2.GameInfoDialog;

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
        AppConfig.gameDownloadNum = mDownloadBean.getGameDownloadNum();
        GameInfoDialog dialog = new GameInfoDialog(context);
        dialog.loadIcon(mDownloadBean.getIconUrl());
        dialog.setGameName(mDownloadBean.getName());
        dialog.setVersion(mDownloadBean.getApkVersion());
        dialog.setFileSize(mDownloadBean.getApkSize());
        dialog.setTitle(mDownloadBean.getApkAccount());
        dialog.setActionText(actionText);
        dialog.show();
        // Set after show(); the listener keeps both this handler and the dialog so the result
        // handler can close the dialog later.
        dialog.setActionListener(new DownloadClickListener(this, dialog));
    }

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
