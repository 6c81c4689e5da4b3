/*
 * Handles the action button of the game info dialog. When the adapter's click throttle allows it,
 * it posts a download request carrying the game id and a count of current downloads. Both values
 * are passed through CryptoUtils.aesEncryptEcb with the device id, and the reply goes to
 * DownloadResultHandler; a throttled click only shows a toast.
 */
package com.mineza.sollelin.adapter.game;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.data.DownloadBean;
import com.mineza.sollelin.utils.http.UrlName;

import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog2.GameInfoDialog;
import com.mineza.sollelin.utils.ApkDownloader;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

public class DownloadClickListener implements View.OnClickListener {
    public final GameDetailResultHandler handler;
    public final GameInfoDialog dialog;

    public DownloadClickListener(GameDetailResultHandler handler, GameInfoDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (LocalGameAdapter.isClickAllowed()) {
            HttpRequest<DownloadBean> downloadRequest = new HttpRequest<>(handler.context, UrlName.MobileApiDownloadUrl,
                    new DownloadResultHandler(this), DownloadBean.class, true, true);
            downloadRequest.addParam("gameId",
                    CryptoUtils.aesEncryptEcb(String.valueOf(handler.gameBean.getId()), ApiHeaders.getDeviceId()));
            // yes becomes true if any entry in downloadingMap has the value "1". The count then
            // drops by exactly one however many entries have that value, e.g. 3 entries with two
            // of them "1" send 2.
            boolean yes = false;
            for (String key : ApkDownloader.downloadingMap.keySet()) {
                if ("1".equals(ApkDownloader.downloadingMap.get(key))) {
                    yes = true;
                }
            }
            Log.d("下载列表中是否存在激励游戏",yes+"");
            //resnum 减去激励应用，传给接口判断下载数量
            int resnum = ApkDownloader.downloadingMap.size();
            if (yes) {
                resnum--;
            }
            Log.d("downloadingNum", resnum+"");
            downloadRequest.addParam("downloadingNum",
                    CryptoUtils.aesEncryptEcb(String.valueOf(resnum), ApiHeaders.getDeviceId()));
            downloadRequest.execute();
        } else {
            Toast.makeText(handler.context, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
        }
    }
}
