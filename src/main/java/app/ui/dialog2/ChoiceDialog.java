/*
 * Shows a full-screen, transparent-backed dialog with a message and two image buttons, and reports
 * which button was pressed. Callers pass the message to the constructor and may register a primary
 * and a secondary listener at any time, since the listeners are read only when a click happens.
 * The views are looked up in onCreate, when the dialog is first shown, and all three click targets
 * route to the single onClick method. Each branch of onClick ends by dismissing, so every tap on a
 * handled view closes the dialog.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mineza.sollelin.R;

/**
 * 选择对话框
 */
public class ChoiceDialog extends Dialog implements View.OnClickListener {

    // 弹窗消息
    private final String message;

    // 次按钮
    private ImageView secondaryButton;
    // 次按钮监听
    private SecondaryListener secondaryListener;

    // 主按钮
    private ImageView primaryButton;
    // 主按钮监听
    private PrimaryListener primaryListener;
    // 点击空白处关闭对话框
    private ConstraintLayout dismissArea;

    /**
     * The message is kept until onCreate applies it, because the layout's views do not exist
     * before the dialog is first shown.
     */
    public ChoiceDialog(@NonNull Context context, int themeResId, String message) {
        super(context, themeResId);
        this.message = message;
    }

    /**
     * The listener is stored in a field and only read inside onClick, so it can be set before or
     * after show().
     */
    public void setPrimaryListener(PrimaryListener primaryListener) {
        this.primaryListener = primaryListener;
    }

    public void setSecondaryListener(SecondaryListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    public interface PrimaryListener {
        void onAction(ChoiceDialog dialog);
    }

    public interface SecondaryListener {
        void onAction(ChoiceDialog dialog);
    }

    @Override
    public void onClick(View v) {
        // Each handled view runs its listener, if one is set, before calling dismiss(), so a
        // listener still sees the dialog as showing.
        switch (v.getId()) {
            case R.id.image_refuse:
                if (secondaryListener != null) {
                    secondaryListener.onAction(this);
                }
                dismiss();
                break;

            case R.id.image_agree:
                if (primaryListener != null) {
                    primaryListener.onAction(this);
                }
                dismiss();
                break;

            // Tapping the surrounding area only dismisses, and neither listener is called.
            case R.id.constraint_dismiss:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById call must come after this line. A null message leaves the text view
        // with whatever text the layout defines.
        setContentView(R.layout.dialog_choice);

        // 查找视图
        secondaryButton = findViewById(R.id.image_refuse);
        primaryButton = findViewById(R.id.image_agree);
        dismissArea = findViewById(R.id.constraint_dismiss);
        // 设置文本
        if (message != null) {
            TextView messageView = findViewById(R.id.text_message);
            messageView.setText(message);
        }
        // The window is first sized to the display in pixels. The setLayout call further down then
        // replaces both values.
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Point point = new Point();
        defaultDisplay.getSize(point);
        attributes.width = point.x;//屏幕宽
        attributes.height = point.y;//屏幕高
        getWindow().setAttributes(attributes);

        // 背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 is MATCH_PARENT for width and height, so the window fills its parent. With the
        // transparent background, the dismiss area can cover the whole screen.
        getWindow().setLayout(-1, -1);

        // 设置事件监听
        secondaryButton.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        dismissArea.setOnClickListener(this);
    }
}
