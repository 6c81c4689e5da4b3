/*
 * Shows a help notice that cannot be cancelled. It offers a checkbox bound to the stored
 * showAccNotice preference, a button that opens the help page in WebViewActivity and dismisses, a
 * link that launches an app by the package name given to the constructor, and a close icon.
 * Everything is built in the constructor.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;

import app.data.AppPref;
import app.util.ToastUtils2;
import com.blankj.utilcode.util.AppUtils;

public class HelpDialog extends Dialog {

    public CheckBox cbxConfirm;
    public Button btnOpenHelp;
    public TextView tvGameJump;
    public ImageView ivClose;
    public String packageName;

    public HelpDialog(@NonNull Context context, String packageName) {
        super(context, R.style.CustomDialogStyle);
        this.packageName = packageName;
        initView(context);
    }

    public final void initView(final Context context) {
        setContentView(R.layout.dialog_help);
        cbxConfirm = findViewById(R.id.cbx_confirm);
        btnOpenHelp = findViewById(R.id.btn_open_help);
        tvGameJump = findViewById(R.id.tv_game_jump);
        ivClose = findViewById(R.id.iv_close);


        setCancelable(false);

        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.4f); // 调整这个值来控制透明度
        }


        // The checkbox holds the inverse of showAccNotice: checked means the notice should stop
        // showing. Each toggle writes the inverse back, so the two always stay opposite.
        cbxConfirm.setChecked(!AppPref.showAccNotice.getValue());

        cbxConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppPref.showAccNotice.setValue(!isChecked);
        });

        btnOpenHelp.setOnClickListener(view ->
        {
            // 跳转帮助页面
            WebViewActivity.startWebView(context, "http://app-help.example:9010/help1.html");
            dismiss();

        });


        ivClose.setOnClickListener(view ->
        {
            dismiss();
        });


        // A failed launch is caught and shown as a toast, and the dialog stays open whether or not
        // the launch succeeds.
        tvGameJump.setOnClickListener(view ->
        {
            try {
                AppUtils.launchApp(packageName);
            } catch (Exception e) {
                ToastUtils2.showToast("无法打开游戏");
            }

        });

    }


}
