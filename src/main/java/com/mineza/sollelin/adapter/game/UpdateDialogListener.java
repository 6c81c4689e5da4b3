package com.mineza.sollelin.adapter.game;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.bean.AllGame;

import base.module.core.dialog.ConfirmDialog2;
import base.module.core.util.ApkDownloader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Second step after acceleration was stopped for a forced update. Confirm downloads the update;
 * cancel re-accelerates.
 */
public class UpdateDialogListener implements ConfirmDialog2.ConfirmDialogListener {
    public final ConfirmDialog2 dialog;
    public final ConfirmVersionAccelerateListener confirmListener;

    public UpdateDialogListener(ConfirmVersionAccelerateListener confirmListener,
                                ConfirmDialog2 dialog) {
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        // Same check as AccelerateClickListener. A file named by the saved "GamePackageName" value
        // in the download directory means the update is already listed.
        LocalGameAdapter.setDownloadPrefs(confirmListener.adapter, LocalGameAdapter.
                getContext(confirmListener.adapter).getSharedPreferences("Download",
                0));
        AllGame.GameEntityRespVoListBean bean = LocalGameAdapter.
                getGameList(confirmListener.adapter).get(confirmListener.position);
        //判断本地是否存在该安装包是否已经存在
        String gamePackageName = LocalGameAdapter.getDownloadPrefs(confirmListener.adapter).
                getString(bean.getPackageName() +
                        "GamePackageName", "");
        //资源已下载并在更新列表中，则不需下载
        if (new File(ApkDownloader.getDownloadPath() + gamePackageName).exists() && !TextUtils.isEmpty(gamePackageName)) {
            Toast.makeText(LocalGameAdapter.getContext(confirmListener.adapter), "已在更新列表中", Toast.LENGTH_LONG).show();
        } else {
            LocalGameAdapter.requestDownloadAt(confirmListener.adapter, LocalGameAdapter.getContext(confirmListener.
                    adapter), bean, "更新");
        }
        // Confirm leaves acceleration stopped; only cancel restarts it.
        dialog.dismiss();
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
        //记录加速停止事件
        EventBus.getDefault().k("accelerating:stop");
        //停止后重新加速
        LocalGameAdapter.checkReaccelerationAt(confirmListener.adapter, confirmListener.
                        position, confirmListener.region, confirmListener.holder,
                false);
    }
}
