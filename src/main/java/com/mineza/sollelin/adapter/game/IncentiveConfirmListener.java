package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mineza.sollelin.avtivity.MainActivity;

import app.ui.dialog3.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * "Continue" on the reward-download notice of an update row: the reward download runs on the my
 * tab, so this goes there (opening MainActivity when the list is shown elsewhere).
 */
public class IncentiveConfirmListener implements ConfirmDialog.ButtonClickListener {
    public final GameListUpdateAdapter adapter;
    public final ConfirmDialog dialog;

    public IncentiveConfirmListener(GameListUpdateAdapter adapter, ConfirmDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        EventBus.getDefault().post("jumpToMyFragment");
        dialog.dismiss();
        Context context = GameListUpdateAdapter.getContext(adapter);
        if (!context.getClass().getName().contains("MainActivity")) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
