/*
 * Receives the reply to the download request sent by DownloadClickListener. A gameDownloadCode of
 * 1 lets the download proceed: it records it in the "Download" preferences under keys built from
 * the package name, starts it through the adapter, closes the info dialog and opens
 * DownloadManageActivity. Any other code closes the info dialog and shows the server's message in
 * a plain dialog, which DismissDialogListener closes.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.mineza.sollelin.avtivity.DownloadManageActivity;
import com.mineza.sollelin.data.DownloadBean;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;

import app.ui.dialog3.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class DownloadResultHandler implements HttpRequestResultHandler<DownloadBean> {
    public final DownloadClickListener clickListener;

    public DownloadResultHandler(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String message, DownloadBean mDownloadBean) {
        if (mDownloadBean.getGameDownloadCode() == 1) {
            EventBus.getDefault().post("updatedVersion");//刷新版本更新状态
            Toast.makeText(clickListener.handler.context,"已在更新列表中",Toast.LENGTH_LONG).show();
            // Preferences are reloaded into the adapter field first. Each put is committed on its
            // own, so every key is written synchronously before startDownload runs. The
            // GamePackageName key is the one AccelerateClickListener and UpdateDialogListener
            // check for an existing package file.
            clickListener.handler.adapter.downloadSharedPreferences = clickListener.handler.context.getSharedPreferences("Download", Context.MODE_PRIVATE);
            clickListener.handler.adapter.downloadSharedPreferences.edit().putString(mDownloadBean.getPackageName(), mDownloadBean.getGamePackageName()).commit();
            clickListener.handler.adapter.downloadSharedPreferences.edit().putString(mDownloadBean.getPackageName()+"DownloadUrl", mDownloadBean.getGameDownloadUrl()).commit();
            clickListener.handler.adapter.downloadSharedPreferences.edit().putString(mDownloadBean.getPackageName()+"GamePackageName", mDownloadBean.getGamePackageName()).commit();
            clickListener.handler.adapter.downloadSharedPreferences.edit().putString(mDownloadBean.getPackageName()+"weight", mDownloadBean.getGamePackageName()).commit();
            // The game id comes from the original list entry held by the detail handler, not from
            // the reply.
            clickListener.handler.adapter.startDownload(clickListener.handler.context, mDownloadBean, clickListener.handler.gameBean.getId());

            clickListener.dialog.dismiss();
            clickListener.handler.context.startActivity(new Intent(clickListener.handler.context, DownloadManageActivity.class)); //启动下载管理界面
        } else {
            Log.e("###", "onSuccess: 温馨提示" );
            // The server's gameDownloadMessage is shown as is, without a divider.
            clickListener.dialog.dismiss();
            ConfirmDialog dialog2 = new ConfirmDialog(clickListener.handler.context);
            dialog2.setTitle("温馨提示");
            dialog2.setMessage(mDownloadBean.getGameDownloadMessage());
            dialog2.setDividerVisible(false);
            dialog2.show();
            dialog2.setListener(new DismissDialogListener(this,dialog2));
        }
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
