/*
 * Handles the two buttons of a LocalGameAdapter game dialog: confirm queues an update download
 * unless the saved package file already exists, and cancel starts acceleration. The cancel path
 * reads the game's saved region, checks real-name status and whether another game is running, and
 * then does one of two things. It either opens a follow-up dialog (region picker, verification
 * prompt or switch confirmation), each listener holding this object, or calls the adapter's
 * launchAccelerate or checkReacceleration. All shared state lives in the adapter's public fields
 * and its SharedPreferences.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.bean.AllGame;

import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.dialog.RegionDialog;
import com.mineza.sollelin.utils.ApkDownloader;
import com.mineza.sollelin.utils.AccelerateState;
import com.mineza.sollelin.utils.UserInfo;

import java.io.File;

public class AccelerateClickListener implements ConfirmDialog.ButtonClickListener {
    public final LocalGameAdapter adapter;
    /**
     * Index into adapter.gameList. Each method looks the game up again by this index when a button
     * is pressed, so it must still point at the same game at that moment.
     */
    public final int position;
    public final ConfirmDialog dialog;
    public final LocalGameAdapter.GameViewHolder holder;

    public AccelerateClickListener(LocalGameAdapter adapter, int position, ConfirmDialog dialog,
                                   LocalGameAdapter.GameViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onConfirm(View view) {
        // Reloads the "Download" preferences into the adapter field before reading, so the lookup
        // sees the same store that DownloadResultHandler writes the GamePackageName key into.
        adapter.
                downloadSharedPreferences = adapter.context.
                getSharedPreferences("Download", Context.MODE_PRIVATE);
        AllGame.GameEntityRespVoListBean bean = adapter.gameList.get(position);
        String gamePackageName = adapter.downloadSharedPreferences.
                getString(bean.getPackageName() +
                        "GamePackageName", "");
        // The emptiness check matters: with no saved name the path is just the download directory,
        // which can exist and would wrongly count as already queued.
        if (new File(ApkDownloader.getDownloadDir() + gamePackageName).exists() && !TextUtils.isEmpty(gamePackageName)) {
            Toast.makeText(adapter.context, "已在更新列表中", Toast.LENGTH_LONG).show();
        } else {
            adapter.requestDownload(adapter.context, bean, "更新");
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
        //加速
        String gameRegionId = adapter.regionSharedPreferences.getString(adapter.gameList.get(position).getPackageName() + "GameRegionId", "");
        if (TextUtils.isEmpty(gameRegionId)) {
            RegionDialog dialog2 = new RegionDialog(adapter.context,
                    adapter.gameList.get(position).getRegions(),
                    null, false);
            dialog2.show();
            // The listener is attached after show(); a pick saves the region and clicks the row's
            // attentionButton.
            dialog2.setOnItemClickListener(new RegionSelectListener(this, dialog2));
        } else {
            // m_id ends as 3 if any of the game's regions has id 3, otherwise 0; e.g. ids [1, 3,
            // 5] give 3 and [1, 2] give 0. This, not the saved gameRegionId, is the region passed
            // on below.
            int m_id = 0;
            for (int i = 0; i < adapter.gameList.get(position).getRegions().size(); i++) {
                if (adapter.gameList.get(position).getRegions().get(i).getRegionId() == 3)
                    m_id = adapter.gameList.get(position).getRegions().get(i).getRegionId();
            }
            // Verification is asked for only when realNameStatus is not 1 and the game has no
            // region 3.
            if (UserInfo.realNameStatus != 1 && m_id != 3) {
                //需要实名认证
                ConfirmDialog dialog3 = new ConfirmDialog(adapter.context);
                dialog3.setTitle("温馨提示");
                dialog3.setMessage("亲爱的玩家，您的账号状态未实名验证，为了拥有完整快速体验，请尽快登记实名信息");
                dialog3.setConfirmText("实名登记");
                dialog3.setDividerVisible(true);
                dialog3.show();
                dialog3.setListener(new VerifyDialogListener(this, dialog3));
            } else {
                // The switch prompt appears only when an acceleration is running for a different
                // game id; currentGameId is compared as a string, hence String.valueOf.
                if (!AccelerateActivity.currentGameId.equals(String.valueOf(adapter.gameList.get(position).getId())) && AccelerateState.isAccelerating()) {
                    //current game is not the game to be accelerated, and current accelerate state is not stop
                    ConfirmDialog dialog4 = new ConfirmDialog(adapter.context);
                    dialog4.setTitle("是否切换加速");
                    dialog4.setMessage("切换游戏会停止加速可能会导致游戏断线，是否继续");
                    dialog4.setDividerVisible(true);
                    dialog4.show();
                    dialog4.setListener(new SwitchAccelerateListener(this, dialog4, m_id));
                } else {
                    // If the same game is already accelerating, go straight to launchAccelerate
                    // with all flags false. Anything else, including nothing running, goes through
                    // checkReacceleration with m_id.
                    if (AccelerateActivity.currentGameId.equals(String.valueOf(adapter.gameList.get(position).getId())) && AccelerateState.isAccelerating()) {
                        //current game is the game to be accelerated, and current accelerate state is not stop
                        adapter.launchAccelerate(position, holder, false,
                                false, false);
                    } else {
                        adapter.checkReacceleration(position, m_id, holder, false);
                    }
                }
            }
        }
    }
}
