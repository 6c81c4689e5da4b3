/*
 * Handles the update-or-continue dialog that ConfirmVersionAccelerateListener shows after stopping
 * acceleration. Confirm queues an update download unless the saved package file already exists,
 * the same check AccelerateClickListener.onConfirm makes. Cancel records the stop and
 * re-accelerates with that listener's position, region and holder.
 */
package com.mineza.sollelin.adapter.game;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.bean.AllGame;

import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.utils.ApkDownloader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateDialogListener implements ConfirmDialog.ButtonClickListener {
    public final ConfirmDialog dialog;
    public final ConfirmVersionAccelerateListener confirmListener;

    public UpdateDialogListener(ConfirmVersionAccelerateListener confirmListener,
                                ConfirmDialog dialog) {
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        // Mode 0 is Context.MODE_PRIVATE, the same store the other listeners open as "Download".
        confirmListener.adapter.downloadSharedPreferences = confirmListener.adapter.context.getSharedPreferences("Download",
                0);
        AllGame.GameEntityRespVoListBean bean = confirmListener.adapter.gameList.get(confirmListener.position);
        //判断本地是否存在该安装包是否已经存在
        String gamePackageName = confirmListener.adapter.downloadSharedPreferences.
                getString(bean.getPackageName() +
                        "GamePackageName", "");
        //资源已下载并在更新列表中，则不需下载
        if (new File(ApkDownloader.getDownloadDir() + gamePackageName).exists() && !TextUtils.isEmpty(gamePackageName)) {
            Toast.makeText(confirmListener.adapter.context, "已在更新列表中", Toast.LENGTH_LONG).show();
        } else {
            confirmListener.adapter.requestDownload(confirmListener.
                    adapter.context, bean, "更新");
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(View view) {
        // Acceleration was already stopped before this dialog appeared, so only the event and the
        // restart remain.
        dialog.dismiss();
        //记录加速停止事件
        EventBus.getDefault().post("accelerating:stop");
        //停止后重新加速
        confirmListener.adapter.checkReacceleration(confirmListener.
                        position, confirmListener.region, confirmListener.holder,
                false);
    }
}
