package com.mineza.sollelin.avtivity.accelerate;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

/**
 * Shown once acceleration starts: tells the user to open the game, with a "不再提示" box whose
 * state the screen saves as "AccelerateNotice" when the game is opened from here.
 */
public class AccelerateNoticeDialog extends Dialog {
    public static boolean dontShowAgain;
    public final Button openGameButton;

    public AccelerateNoticeDialog(Context context, SharedPreferences vpnSp, String packageName) {
        super(context);
        dontShowAgain = vpnSp.getBoolean("AccelerateNotice", false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText("加速已开启，请打开游戏");
        CheckBox box = new CheckBox(context);
        box.setText("不再提示");
        box.setChecked(dontShowAgain);
        box.setOnCheckedChangeListener((button, checked) -> dontShowAgain = checked);
        openGameButton = new Button(context);
        openGameButton.setText("打开游戏");
        root.addView(message);
        root.addView(box);
        root.addView(openGameButton);
        setContentView(root);
        show();
    }

    public void setOnOpenGameListener(View.OnClickListener listener) {
        openGameButton.setOnClickListener(listener);
    }
}
