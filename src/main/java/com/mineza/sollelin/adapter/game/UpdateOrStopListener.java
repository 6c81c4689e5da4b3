/*
 * Handles the update prompt that ConfirmSwitchListener shows when an update is available. Confirm
 * queues an update download for the game at the parent's position, unless its file is already
 * recorded and present. Cancel closes the prompt, posts the stop event and accelerates with the
 * parent's position and region. The adapter, position and region are all read through the parent
 * listener.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.bean.AllGame;

import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.utils.ApkDownloader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateOrStopListener implements ConfirmDialog.ButtonClickListener {
    public final ConfirmSwitchListener confirmSwitchListener;
    public final ConfirmDialog dialog;

    public UpdateOrStopListener(ConfirmSwitchListener parent, ConfirmDialog dialog) {
        this.confirmSwitchListener = parent;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View v) {
        // The preferences handle is stored on the adapter, as in GameActionListener.onConfirm. The
        // stored name must be non-empty and the file must exist for the download to be skipped.
        confirmSwitchListener.localGameAdapter.downloadSharedPreferences = confirmSwitchListener.localGameAdapter.context.getSharedPreferences("Download", Context.MODE_PRIVATE);
        AllGame.GameEntityRespVoListBean bean = confirmSwitchListener.localGameAdapter.gameList.get(confirmSwitchListener.position);
        String gamePackageName = confirmSwitchListener.localGameAdapter.downloadSharedPreferences.getString(bean.getPackageName() + "GamePackageName", "");
        File apkFile = new File(ApkDownloader.getDownloadDir() + gamePackageName);
        if (apkFile.exists() && !TextUtils.isEmpty(gamePackageName)) {
            Toast.makeText(confirmSwitchListener.localGameAdapter.context, "已在更新列表中", Toast.LENGTH_LONG).show();
        } else {
            confirmSwitchListener.localGameAdapter.requestDownload(confirmSwitchListener.localGameAdapter.context, bean, "更新");
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(View v) {
        dialog.dismiss();
        // The stop event is posted before acceleration starts, in the same order as the direct
        // path in ConfirmSwitchListener.
        EventBus.getDefault().post("accelerating:stop");
        confirmSwitchListener.localGameAdapter.accelerateAfterRewardAd(confirmSwitchListener.position, confirmSwitchListener.region);
    }
}
