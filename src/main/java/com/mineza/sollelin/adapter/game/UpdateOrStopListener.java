package com.mineza.sollelin.adapter.game;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.bean.AllGame;

import app.accelerator.common.dialog.ConfirmDialog2;
import app.accelerator.common.util.ApkDownloader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Buttons of the update prompt raised by ConfirmSwitchListener. The adapter, position and region
 * all come from that parent.
 */
public class UpdateOrStopListener implements ConfirmDialog2.ConfirmDialogListener {
    public final ConfirmSwitchListener confirmSwitchListener;
    public final ConfirmDialog2 dialog;

    public UpdateOrStopListener(ConfirmSwitchListener parent, ConfirmDialog2 dialog) {
        this.confirmSwitchListener = parent;
        this.dialog = dialog;
    }

    @Override
    public void onLeftClick(View v) {
        // Same queued check as GameActionListener. It counts as queued only if the stored file
        // name is non-empty and that file exists. Otherwise an update download is requested.
        LocalGameAdapter.setDownloadPrefs(confirmSwitchListener.localGameAdapter,LocalGameAdapter.getContext(confirmSwitchListener.localGameAdapter).getSharedPreferences("Download", 0));
        AllGame.GameEntityRespVoListBean bean = LocalGameAdapter.getGameList(confirmSwitchListener.localGameAdapter).get(confirmSwitchListener.position);
        String gamePackageName = LocalGameAdapter.getDownloadPrefs(confirmSwitchListener.localGameAdapter).getString(bean.getPackageName() + "GamePackageName", "");
        File apkFile = new File(ApkDownloader.getDownloadDir() + gamePackageName);
        if (apkFile.exists() && !TextUtils.isEmpty(gamePackageName)) {
            Toast.makeText(LocalGameAdapter.getContext(confirmSwitchListener.localGameAdapter), "已在更新列表中", Toast.LENGTH_LONG).show();
        } else {
            LocalGameAdapter.requestDownloadAt(confirmSwitchListener.localGameAdapter,LocalGameAdapter.getContext(confirmSwitchListener.localGameAdapter), bean, "更新");
        }
        dialog.dismiss();
    }

    @Override
    public void onRightClick(View v) {
        // Order matters: dismiss, post "accelerating:stop", then start with the parent's region.
        dialog.dismiss();
        EventBus.getDefault().post("accelerating:stop");
        LocalGameAdapter.accelerateAfterRewardAdAt(confirmSwitchListener.localGameAdapter,confirmSwitchListener.position, confirmSwitchListener.region);
    }
}
