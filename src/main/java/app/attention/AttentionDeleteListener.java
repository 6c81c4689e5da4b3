/*
 * Connects a confirmation dialog to removing one followed game. Confirm closes the dialog and
 * passes the captured GameEntity to the adapter's presenter for deletion, while cancel only closes
 * it.
 */
package app.attention;

import android.view.View;

import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.adapter.AttentionAdapter;

import app.ui.dialog3.ConfirmDialog;

/**
 * 确认后删除关注项
 * */
public class AttentionDeleteListener implements ConfirmDialog.ButtonClickListener {
    public final AttentionAdapter adapter;
    public final ConfirmDialog custom;
    public final GameEntity gameBean;

    public AttentionDeleteListener(AttentionAdapter a, ConfirmDialog view, GameEntity gameBean) {
        this.adapter = a;
        this.custom = view;
        this.gameBean = gameBean;
    }

    @Override
    public void onConfirm(View view) {
        this.custom.dismiss();
        // The entity captured in the constructor is the one deleted, so each dialog needs its own
        // listener instance bound to its row.
        AttentionAdapter.getPresenter(this.adapter).delete(this.gameBean);
    }

    @Override
    public void onCancel(View view) {
        this.custom.dismiss();
    }
}
