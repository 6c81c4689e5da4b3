/*
 * Shows text collapsed to three lines, with a toggle label and arrow that animate it to full
 * height and back. The constructor inflates the text, toggle and arrow views, and onFinishInflate
 * looks them up and wires them. updateHeights measures the text at unlimited lines and at three
 * lines, and caches both heights with the text they were taken for. onMeasure calls it again
 * whenever the text no longer matches that cache. onClick animates between the cached heights, and
 * setText resets to the collapsed state.
 */
package com.mineza.sollelin.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mineza.sollelin.R;

import com.blankj.utilcode.util.StringUtils;

public class ExpandTabTextView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public TextView toggleView;//切换扩展状态
    public TextView textView;    //动画
    public ImageView arrowView;
    /**
     * True while the full text is shown; each toggle tap flips it and setText resets it to false.
     */
    public boolean expanded = false;
    /**
     * Text that the cached heights were measured for; it is null until the first updateHeights
     * that succeeds, so the first onMeasure always measures.
     */
    public String lastText;
    public int expandedHeight;
    //折叠时3行文字显示的高度
    public int collapsedHeight;

    public ExpandTabTextView(Context context) {
        this(context, null);
        // A view built in code is not inflated from XML, so the framework never calls
        // onFinishInflate for it; this call looks up the child views.
        onFinishInflate();
    }

    public ExpandTabTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_expand_tab_text, this, true);
    }

    /**
     * Both heights use this layout's measured width rather than the text view's own width.
     */
    public final void updateHeights() {
        int maxLine = textView.getMaxLines();

        //宽度
        int textWidth = getMeasuredWidth();
        // Before the first measure pass the width is 0; returning here leaves lastText unchanged,
        // so the next onMeasure tries again.
        if (textWidth <= 0) return;
        int widthMS = View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY);
        int heightMS = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        //展开时高度
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.measure(widthMS, heightMS);
        expandedHeight = textView.getMeasuredHeight();

        //折叠时高度
        textView.setMaxLines(3);
        textView.measure(widthMS, heightMS);
        collapsedHeight = textView.getMeasuredHeight();

        // Restoring the caller's line limit keeps the measuring from changing what is displayed.
        textView.setMaxLines(maxLine);
        lastText = textView.getText().toString();
    }

    //*************************************************动画
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toggleView) {
            expanded = !expanded;
            // Stopping any running animation first means a quick second tap starts from the height
            // reached so far, read just below.
            textView.clearAnimation();
            final int startHeight = textView.getHeight();
            final int target;
            //变高
            if (expanded) {
                // target is a signed change in height: startHeight 60 and expandedHeight 200 give
                // 140, and at interpolate 0.5 the height set is 60 + 70 = 130.
                target = expandedHeight - startHeight;
                toggleView.setText("收回");
                arrowView.setImageResource(R.mipmap.arrow_up);
            }
            //变矮
            else {
                target = collapsedHeight - startHeight;
                toggleView.setText("展开");
                arrowView.setImageResource(R.mipmap.arrow_down);
            }

            //高度动画
            Animation animation = new Animation() {
                @Override
                public void applyTransformation(float interpolate, Transformation t) {
                    int h = startHeight + (int) (target * interpolate);
                    textView.setHeight(h);
                }
            };
            animation.setDuration(500);
            textView.startAnimation(animation);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ConstraintLayout rootView = findViewById(R.id.content);

        toggleView = findViewById(R.id.toggleView);
        toggleView.setText("展开");
        toggleView.setOnClickListener(this);
        textView = findViewById(R.id.textView);
        arrowView = findViewById(R.id.arrowView);
        arrowView.setImageResource(R.mipmap.arrow_down);

        GradientDrawable bg = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.rect_id);
        bg.setColor(ContextCompat.getColor(context, R.color.dark_p16));
        textView.setBackground(bg);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            // 忽略测量异常
        }

        // 文字变化后重新计算高度
        if (!StringUtils.equals(lastText, textView.getText().toString())) {
            updateHeights();
        }
    }

    public void setText(String text) {
        // New text drops any animation and the minimum height left by the animation's setHeight
        // calls, and goes back to three lines before the heights are measured again.
        boolean relayout = !StringUtils.equals(text, textView.getText());
        textView.setText(text);
        if (relayout) {
            textView.clearAnimation();
            textView.setMinHeight(0);
            textView.setMaxLines(3);
            expanded = false;
            toggleView.setText("展开");
            arrowView.setImageResource(R.mipmap.arrow_down);
            updateHeights();
        }
        //不需要展开更多
        if(text.length()>50){
            toggleView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
        }else {
            toggleView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        }
    }

    public void setText(int textId) {
        String text = context.getResources().getString(textId);
        setText(text);
    }
}
