/*
 * Shows a fixed three-item list of terms that cannot be cancelled by the back key or by touching
 * outside. The constructor fills the texts and wires the two buttons, back and confirm, and both
 * buttons only dismiss. There is no callback, so the caller cannot tell which button closed it.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mineza.sollelin.R;

public class TermsDialog extends Dialog {
    public TermsDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        // Content and listeners are set up in the constructor, so the dialog is ready before
        // show().
        setupViews();
    }

    private TextView tipFirst;
    private TextView tipSecond;
    private TextView tipThird;

    private void setupViews() {
        setContentView(R.layout.dialog_terms);
        tipFirst = findViewById(R.id.tip_first);
        tipSecond = findViewById(R.id.tip_second);
        tipThird = findViewById(R.id.tip_third);

        tipFirst.setText("1、用户下载安装飞鱼客户端，登录后，完成签到、看广告、分享、加速、充值和调查问卷等任务，即可获取平台的钻石奖励。");
        tipSecond.setText("2、飞鱼加速器有权根据需要修改相关规则和条款。");
        tipThird.setText("3、相关活动最终解释权归飞鱼加速器。");

        // With cancel disabled here and touch-outside disabled below, only the two buttons can
        // close the dialog. The later setCancelable(false) repeats this one.
        setCancelable(false);//设置界面弹出后点击和返回键无效
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.4f);
        }

        setCanceledOnTouchOutside(false);//设置点击外面区域收不回去
        setCancelable(false);//屏蔽点击返回键

        // Both buttons end the same way, with a plain dismiss and no result.
        findViewById(R.id.article_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TermsDialog.this.dismiss();
            }
        });
        findViewById(R.id.article_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TermsDialog.this.dismiss();
            }
        });
    }
}
