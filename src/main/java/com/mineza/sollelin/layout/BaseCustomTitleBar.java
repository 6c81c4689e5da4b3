/*
 * Title bar that inflates its own layout of left button, right button, title text and bottom line,
 * then configures them from the CustomTitleBar styled attributes read by index. When enabled, the
 * left button shows either text or a scaled icon and finishes the hosting Activity on click. The
 * right button shows text or an icon, or is blanked when disabled. Icons are applied in a posted
 * Runnable because they are scaled to the button's measured size. The setters let callers replace
 * click handlers and the title text afterwards.
 */
package com.mineza.sollelin.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mineza.sollelin.R;

import app.common.core.Styleable;
import app.common.core.utils.UiUtils;
import app.common.core.utils.DrawableUtils;

/**
 * 自定义的标题栏控件。
 */
public class BaseCustomTitleBar extends RelativeLayout {

    public Button leftButton;
    public Button rightButton;
    public TextView titleView;


    @SuppressLint({"ResourceAsColor", "NewApi"})
    public BaseCustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as root and attached to it, so the findViewById calls below look
        // inside the bar.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_in_title_bar, this, true);
        leftButton = findViewById(R.id.custom_title_bar_left);
        rightButton = findViewById(R.id.custom_title_bar_right);
        titleView = findViewById(R.id.custom_title_bar_title);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.CustomTitleBar);
        //界面显示为亮色
        Activity activity = (Activity) context;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        String leftName;
        int leftIcon;
        // 自定义返回按钮布局
        if (typedArray.getBoolean(3, false)){
            leftName = typedArray.getString(1);
            leftButton.setText(leftName);
            Log.i(BaseCustomTitleBar.class.getName(), "左按钮的文字" + leftName);
            // With no text, the icon drawable is used instead, defaulting to R.mipmap.ic_back.
            if (leftName == null){
                leftIcon = typedArray.getResourceId(0, R.mipmap.ic_back);
                //左键布局
                leftButton.post(new Runnable() {
                    @Override
                    public void run() {
                        leftButton.setBackground(DrawableUtils.getScaledDrawable(leftButton.getWidth(), leftButton.getHeight(), leftIcon, BaseCustomTitleBar.this.getResources()));
                    }
                });
            }else {
                int leftColor = typedArray.getColor(2, Color.WHITE);
                leftButton.setTextColor(leftColor);
            }
            // Default back behaviour; setLeftClickListener replaces it.
            leftButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            UiUtils.expandTouchArea(50,100,50,100,leftButton);

        }
        String rightName;
        int rightIcon;
        // Index 7 enables the right button, with text from 5, icon from 4 (default right_arrow)
        // and text color from 6; unlike the left button it gets no default click action.
        if (typedArray.getBoolean(7, false)){
            // 自定义布局
            rightName = typedArray.getString(5);
            rightButton.setText(rightName);
            if (rightName == null){
                rightIcon = typedArray.getResourceId(4, R.drawable.right_arrow);
                // 右键布局
                rightButton.post(new Runnable() {
                    @Override
                    public void run() {
                        rightButton.setBackground(DrawableUtils.getScaledDrawable(rightButton.getWidth(), rightButton.getHeight(), rightIcon, BaseCustomTitleBar.this.getResources()));
                    }
                });
            }else {
                int rightColor = typedArray.getColor(6, Color.BLACK);
                rightButton.setTextColor(rightColor);
            }

        }else {
            // A disabled right button keeps its place in the layout but shows nothing: a
            // transparent background and a blank label.
            rightButton.setBackgroundColor(0x0);
            rightButton.setText(" ");
        }
        String titleName = typedArray.getString(10);
        int titleColor = typedArray.getColor(11, Color.WHITE);
        titleView.setText(titleName);
        titleView.setTextColor(titleColor);
        // Index 8 controls the bottom line, which is hidden unless the attribute is set true.
        if (!typedArray.getBoolean(8,false)){
            findViewById(R.id.custom_title_bottom_line).setVisibility(GONE);
        }
        // Recycled only after every attribute read above, since a recycled TypedArray must not be
        // used again.
        typedArray.recycle();

    }

    /**
     * 设置左侧按钮的点击事件。
     * @param listener   左侧按钮的点击事件
     */
    public void setLeftClickListener(OnClickListener listener){
        leftButton.setOnClickListener(listener);
    }

    /**
     * 设置右侧按钮的点击事件。
     * @param listener   右侧按钮的点击事件listener
     */
    public void setRightClickListener(OnClickListener listener){
        rightButton.setOnClickListener(listener);
    }

    public void setTitle(String str){
        titleView.setText(str);
    }

}
