/*
 * Shows a bottom-anchored, full-width option sheet with four text buttons, built entirely in the
 * constructor so the setters can be used right after construction. The dialog attaches no click
 * handling of its own. Each setter installs the caller's listener on one button, and a listener
 * must call dismiss() itself if the sheet should close. Tapping outside the sheet or pressing back
 * cancels it.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mineza.sollelin.R;

/**
 * 底部弹出的选项框
 */
public class OptionSheetDialog extends Dialog {
    // 最外侧的按钮
    private TextView topButton;
    // 上方按钮
    private TextView upperButton;
    // 下方按钮
    private TextView lowerButton;
    // 底部按钮
    private TextView bottomButton;

    /**
     * The window width matches the parent, the height wraps the content, and the gravity is
     * bottom, so the sheet spans the screen width along the bottom edge.
     */
    public OptionSheetDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_option);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM); //底部对齐
        window.setWindowAnimations(R.style.style_pop_window_dialog); //设置动画
        // A dim amount of 0 leaves the content behind the sheet undimmed.
        window.setDimAmount(0.0f);

        setCanceledOnTouchOutside(true);//点击外面区域可关闭
        setCancelable(true);

        // The field named topButton is bound to the text_cancel view.
        topButton = findViewById(R.id.text_cancel);
        upperButton = findViewById(R.id.text_upper_button);
        lowerButton = findViewById(R.id.text_lower_button);
        bottomButton = findViewById(R.id.text_bottom_button);
    }

    /**
     * A button whose setter is never called has no click listener attached by this class.
     */
    public void setUpperButtonListener(View.OnClickListener listener) {
        upperButton.setOnClickListener(listener);
    }

    public void setBottomButtonListener(View.OnClickListener listener) {
        bottomButton.setOnClickListener(listener);
    }

    public void setTopButtonListener(View.OnClickListener listener) {
        topButton.setOnClickListener(listener);
    }

    public void setLowerButtonListener(View.OnClickListener listener) {
        lowerButton.setOnClickListener(listener);
    }
}
