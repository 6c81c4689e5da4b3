/*
 * Shows a text block with a toggle button that animates the text's height between a three-line
 * collapsed size and its full line count. The layout is inflated into this LinearLayout and its
 * children are looked up in onFinishInflate. onClick drives the animation, while setText only
 * decides whether the toggle is shown.
 */
package com.mineza.sollelin.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mineza.sollelin.R;

import app.util.PackageUtils;

public class ExpandTabTextView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public TextView textView;
    public TextView expandButton;
    public int maxLines = 3;
    public boolean expanded = false;

    public ExpandTabTextView(Context context) {
        // Inflating from code does not trigger onFinishInflate, so this constructor calls it to
        // find the children and set the collapsed height.
        this(context, null);
        onFinishInflate();
    }

    public ExpandTabTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.text_expand, this, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            expanded = !expanded;
            textView.clearAnimation();
            // Each line counts as the line height plus the pixel value of 5 dp. For example, with
            // 55 px per line, a 165 px collapsed view and 8 lines, expanding gives a delta of
            // 55*8-165 = 275 and ends at 440 px. Collapsing from 440 gives 165-440 = -275.
            final int finalExpandTo;
            // Starting from the current height lets a click during a running animation reverse
            // from wherever it stopped.
            final int startHeight = textView.getHeight();
            if (expanded) {
                finalExpandTo = (textView.getLineHeight() + PackageUtils.dpToPx(context, 5.0F)) * textView.getLineCount() - startHeight;
                expandButton.setText("收回");
            } else {
                finalExpandTo = (textView.getLineHeight() + PackageUtils.dpToPx(context, 5.0F)) * maxLines - startHeight;
                expandButton.setText("展开");
            }

            final int delta = finalExpandTo;
            Animation animation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    textView.setHeight((int) (startHeight + delta * interpolatedTime));
                }
            };
            animation.setDuration(500);
            textView.startAnimation(animation);
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ConstraintLayout constraintLayout = findViewById(R.id.ll_content);
        expandButton = findViewById(R.id.btn);
        expandButton.setText("展开");
        expandButton.setOnClickListener(this);
        textView = findViewById(R.id.text_view);
        GradientDrawable gdb = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.introduction_bg);
        gdb.setColor(ContextCompat.getColor(context, R.color.slightly_transparent));
        textView.setBackground(gdb);
        // The view starts at maxLines rows, which matches expanded being false.
        textView.setHeight((textView.getLineHeight() + PackageUtils.dpToPx(context, 5.0F)) * maxLines);
    }

    public void setText(String string) {
        textView.setText(string);
        // The button's visibility depends on character count, not on how many lines the text wraps
        // to.
        if (string.length() > 50) {
            expandButton.setVisibility(VISIBLE);
        } else {
            expandButton.setVisibility(GONE);
        }

    }

    public void setText(int idString) {
        setText(context.getResources().getString(idString));
    }


}
