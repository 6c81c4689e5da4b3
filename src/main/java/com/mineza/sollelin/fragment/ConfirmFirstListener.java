package com.mineza.sollelin.fragment;

import android.content.Intent;
import android.view.View;

import com.mineza.sollelin.ui.activity.main.MainActivity;

import app.ui.dialog3.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * "Continue" on the reward-download notice of a ranking slot: the reward download runs on the my
 * tab, so this goes there (opening MainActivity when the fragment is hosted elsewhere).
 */
public class ConfirmFirstListener implements ConfirmDialog.ButtonClickListener {
    public final GameManagerFragment fragment;
    public final ConfirmDialog dialog;

    public ConfirmFirstListener(GameManagerFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        EventBus.getDefault().post("jumpToMyFragment");
        dialog.dismiss();
        if (fragment.getActivity() != null && !fragment.getActivity().getClass().getName().contains("MainActivity")) {
            fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
        }
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
