/*
 * On confirm, copies a fixed text to the clipboard, opens the app whose package name is
 * com.tencent.mm if one is installed, then dismisses the dialog; cancel only dismisses.
 */
package app.ui.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mineza.sollelin.ui.activity.my.ContactUsActivity;

import app.ui.dialog3.ConfirmDialog;

public class ContactUsShareListener implements ConfirmDialog.ButtonClickListener {
    public final ContactUsActivity activity;
    public final ConfirmDialog dialog;

    public ContactUsShareListener(ContactUsActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData shareText = ClipData.newPlainText("text", "示例助手");
        clipboardManager.setPrimaryClip(shareText);

        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, so the launch is skipped while the text stays on the clipboard.
        Intent weChatIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (weChatIntent != null) {
            activity.startActivity(weChatIntent);
        }

        dialog.dismiss();
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
