package com.mineza.sollelin.adapter.game;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.bean.AllGame;

import base.module.core.dialog.ConfirmDialog;
import base.module.core.dialog.ConfirmDialog2;
import base.module.core.dialog.RegionDialog;
import base.module.core.util.ApkDownloader;
import base.module.core.util.AccelerateState;
import base.module.core.util.UserInfo;

import java.io.File;

/**
 * Listener for one game row's update-or-accelerate dialog. Confirm updates the game; cancel goes
 * on to accelerate.
 */
public class AccelerateClickListener implements ConfirmDialog2.ConfirmDialogListener {
    public final LocalGameAdapter adapter;
    public final int position;
    public final ConfirmDialog2 dialog;
    public final LocalGameAdapter.GameViewHolder holder;

    public AccelerateClickListener(LocalGameAdapter adapter, int position, ConfirmDialog2 dialog,
                                   LocalGameAdapter.GameViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onConfirm(View view) {
        LocalGameAdapter.
                setDownloadPrefs(adapter, LocalGameAdapter.getContext(adapter).
                getSharedPreferences("Download", 0));
        AllGame.GameEntityRespVoListBean bean = LocalGameAdapter.
                getGameList(adapter).get(position);
        String gamePackageName = LocalGameAdapter.getDownloadPrefs(adapter).
                getString(bean.getPackageName() +
                        "GamePackageName", "");
        // The empty check matters. With an empty saved name, the path is just the download
        // directory itself.
        if (new File(ApkDownloader.getDownloadPath() + gamePackageName).exists() && !TextUtils.isEmpty(gamePackageName)) {
            Toast.makeText(LocalGameAdapter.getContext(adapter), "已在更新列表中", Toast.LENGTH_LONG).show();
        } else {
            // Otherwise a fresh download request is made with the "更新" button label.
            LocalGameAdapter.requestDownloadAt(adapter, LocalGameAdapter.getContext(adapter), bean, "更新");
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
        //加速
        String gameRegionId = LocalGameAdapter.getRegionPrefs(adapter).getString(LocalGameAdapter.
                getGameList(adapter).get(position).getPackageName() + "GameRegionId", "");
        // No saved region yet, so the region picker chooses one and then clicks accelerate again.
        if (TextUtils.isEmpty(gameRegionId)) {
            RegionDialog dialog2 = new RegionDialog(LocalGameAdapter.getContext(adapter),
                    LocalGameAdapter.getGameList(adapter).get(position).getRegions(),
                    null, false);
            dialog2.show();
            dialog2.setOnRegionClickListener(new RegionSelectListener(this, dialog2));
        } else {
            // m_id becomes 3 only if the game lists a region with id 3. Otherwise it stays 0, and
            // that value is passed on as the region.
            int m_id = 0;
            for (int i = 0; i < LocalGameAdapter.getGameList(adapter).get(position).getRegions().size(); i++) {
                if (LocalGameAdapter.getGameList(adapter).get(position).getRegions().get(i).getRegionId() == 3)
                    m_id = LocalGameAdapter.getGameList(adapter).get(position).getRegions().get(i).getRegionId();
            }
            // Unverified users are stopped here unless the game has region 3.
            if (UserInfo.verifyStatus != 1 && m_id != 3) {
                //需要实名认证
                ConfirmDialog dialog3 = new ConfirmDialog(LocalGameAdapter.getContext(adapter));
                dialog3.setTitleText("温馨提示");
                dialog3.setMessageText("亲爱的玩家，您的账号状态未实名验证，为了拥有完整快速体验，请尽快登记实名信息");
                dialog3.setConfirmText("实名登记");
                dialog3.setShowCancel(true);
                dialog3.show();
                dialog3.setListener(new VerifyDialogListener(this, dialog3));
            } else {
                // A different game is accelerating, so the user must confirm stopping it first.
                if (!AccelerateActivity.currentGameId.equals(String.valueOf(LocalGameAdapter.getGameList(adapter).get(position).getId())) && AccelerateState.isAccelerating()) {
                    //current game is not the game to be accelerated, and current accelerate state is not stop
                    ConfirmDialog dialog4 = new ConfirmDialog(LocalGameAdapter.getContext(adapter));
                    dialog4.setTitleText("是否切换加速");
                    dialog4.setMessageText("切换游戏会停止加速可能会导致游戏断线，是否继续");
                    dialog4.setShowCancel(true);
                    dialog4.show();
                    dialog4.setListener(new SwitchAccelerateListener(this, dialog4, m_id));
                } else {
                    // The same game is already accelerating, so it launches directly without the
                    // re-acceleration check.
                    if (AccelerateActivity.currentGameId.equals(String.valueOf(LocalGameAdapter.getGameList(adapter).get(position).getId())) && AccelerateState.isAccelerating()) {
                        //current game is the game to be accelerated, and current accelerate state is not stop
                        LocalGameAdapter.launchAccelerateAt(adapter, position, holder, false,
                                false, false);
                    } else {
                        // Nothing is accelerating, so the check runs with m_id as the region.
                        LocalGameAdapter.checkReaccelerationAt(adapter, position, m_id, holder, false);
                    }
                }
            }
        }
    }
}
