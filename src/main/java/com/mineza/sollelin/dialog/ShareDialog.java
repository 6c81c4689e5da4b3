/*
 * Reuses the generic message_dialog layout as a two-choice share prompt, relabelling its confirm
 * and cancel buttons as WeChat and QQ; the close view dismisses the dialog, and the two setters
 * attach the caller's listeners to the relabelled buttons.
 */
package com.mineza.sollelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mineza.sollelin.R;

/**
 * Asks where to share the app: WeChat or QQ; the caller wires both choices.
 */
public class ShareDialog extends Dialog {
    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.message_dialog);
        ((TextView) findViewById(R.id.confirm)).setText("微信");
        ((TextView) findViewById(R.id.cancel)).setText("QQ");
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    /**
     * Nothing here dismisses the dialog on these clicks, so the caller's listener must do it if
     * needed.
     */
    public void setOnWeChatClick(View.OnClickListener listener) {
        findViewById(R.id.confirm).setOnClickListener(listener);
    }

    public void setOnQqClick(View.OnClickListener listener) {
        findViewById(R.id.cancel).setOnClickListener(listener);
    }
}
