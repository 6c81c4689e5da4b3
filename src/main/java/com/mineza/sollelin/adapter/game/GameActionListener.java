/*
 * Handles a per-game dialog whose confirm button requests an update download and whose cancel
 * button starts acceleration. Cancel first picks the target region. It then either shows a
 * real-name prompt, shows a switch-acceleration prompt, resumes the game already being
 * accelerated, or accelerates directly through the adapter.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.bean.AllGame;

import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.utils.ApkDownloader;
import com.mineza.sollelin.utils.UserInfo;
import com.mineza.sollelin.utils.AccelerateState;

import java.io.File;

public class GameActionListener implements ConfirmDialog.ButtonClickListener {
    public final LocalGameAdapter localGameAdapter;
    public final int position;
    public final ConfirmDialog dialog;

    public GameActionListener(LocalGameAdapter adapter, int pos, ConfirmDialog dialog) {
        this.localGameAdapter = adapter;
        this.position = pos;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View v) {
        // The handle is stored on the adapter, so adapter methods called afterwards read the same
        // "Download" preferences.
        localGameAdapter.downloadSharedPreferences = localGameAdapter.context.getSharedPreferences("Download", Context.MODE_PRIVATE);
        AllGame.GameEntityRespVoListBean bean = localGameAdapter.gameList.get(position);
        String gamePackageName =localGameAdapter.downloadSharedPreferences.getString(bean.getPackageName() + "GamePackageName", "");
        // The download counts as already queued only when the stored name is non-empty and the
        // file exists; a game with no stored entry always falls through to requestDownload.
        File apkFile = new File(ApkDownloader.getDownloadDir() + gamePackageName);
        if (apkFile.exists() && !TextUtils.isEmpty(gamePackageName)) {
            Toast.makeText(localGameAdapter.context, "已在更新列表中", Toast.LENGTH_LONG).show();
        } else {
            localGameAdapter.requestDownload(localGameAdapter.context, bean, "更新");
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(View v) {
        // targetRegion stays 0 unless the game lists region id 3; for example, regions [1, 3] give
        // 3 and regions [1, 2] give 0.
        int targetRegion = 0;
        for (int i = 0; i < localGameAdapter.gameList.get(position).getRegions().size(); i++) {
            if (localGameAdapter.gameList.get(position).getRegions().get(i).getRegionId() == 3) {
                targetRegion = localGameAdapter.gameList.get(position).getRegions().get(i).getRegionId();
            }
        }

        // 判断账号是否已实名
        if (UserInfo.realNameStatus != 1 && targetRegion != 3) {
            // The prompt is skipped when the game offers region 3. Returning here leaves the
            // original dialog open, because the dismiss at the end is not reached.
            ConfirmDialog confirmDialog = new ConfirmDialog(localGameAdapter.context);
            confirmDialog.setTitle("温馨提示");
            confirmDialog.setMessage("亲爱的玩家，您的账号状态未实名验证，为了拥有完整快速体验，请尽快登记实名信息");
            confirmDialog.setConfirmText("实名登记");
            confirmDialog.setCancelable(true);
            confirmDialog.show();

            confirmDialog.setListener(new VerifyRedirectListener(this, confirmDialog));
            return;
        }

        // 请求加速
        if (!AccelerateActivity.currentGameId.equals(String.valueOf(localGameAdapter.gameList.get(position).getId())) && AccelerateState.isAccelerating()) {
            // Another game is being accelerated, so the user is asked before switching, and
            // StopConfirmListener receives targetRegion to carry on with.
            ConfirmDialog confirmDialog = new ConfirmDialog(localGameAdapter.context);
            confirmDialog.setTitle("是否切换加速");
            confirmDialog.setMessage("切换游戏会停止加速可能会导致游戏断线，是否继续");
            confirmDialog.setCancelable(true);
            confirmDialog.show();

            confirmDialog.setListener(new StopConfirmListener(this, confirmDialog, targetRegion));
        } else if (AccelerateActivity.currentGameId.equals(String.valueOf(localGameAdapter.gameList.get(position).getId())) && AccelerateState.isAccelerating()) {
            // The same game is already accelerating, so it goes to requestPhoneAndAccelerate with
            // all flags false instead of taking the reward-ad path.
            localGameAdapter.requestPhoneAndAccelerate(position, false, false, false);
        } else {
            // Nothing is accelerating, so acceleration starts with the chosen region.
            localGameAdapter.accelerateAfterRewardAd(position, targetRegion);
        }

        dialog.dismiss();
    }
}
