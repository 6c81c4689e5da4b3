/*
 * Confirm works on shared adapter state: its context, gameList and downloadSharedPreferences. The
 * stored position must therefore still index gameList when the button is pressed.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.utils.ApkDownloader;

import app.ui.dialog3.ConfirmDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms updating a game while another one is accelerating: stops the acceleration, then asks
 * for the update unless its APK is already in the download folder.
 */
public class UpdateConfirmListener implements ConfirmDialog.ButtonClickListener {
    public final LocalGameAdapter adapter;
    public final ConfirmDialog dialog;
    public final int position;

    public UpdateConfirmListener(LocalGameAdapter adapter, ConfirmDialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onConfirm(View view) {
        adapter.stopAllAcceleration(adapter.context);
        dialog.dismiss();
        EventBus.getDefault().post("accelerating:stop");
        // The preferences field is reassigned on every confirm, so the lookup below works however
        // the adapter was used before.
        adapter.downloadSharedPreferences = adapter.context.getSharedPreferences("Download", Context.MODE_PRIVATE);
        AllGame.GameEntityRespVoListBean bean = adapter.gameList.get(position);
        // The key is the package name plus "GamePackageName". Its value is a file name relative to
        // the download directory, or "" when none is recorded.
        String record = adapter.downloadSharedPreferences.getString(bean.getPackageName() + "GamePackageName", "");
        // Both tests are needed. With an empty record the path is the download directory itself,
        // which may exist, and the emptiness test keeps that from counting as already downloaded.
        if (new File(ApkDownloader.getDownloadDir() + record).exists() && !TextUtils.isEmpty(record)) {
            Toast.makeText(adapter.context, "已在更新列表中", Toast.LENGTH_LONG).show();
        } else {
            adapter.requestDownload(adapter.context, bean, "更新");
        }
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
