package com.sollelin.auxiliarytools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout no taller than maxHeight (by default two thirds of the screen height).
 */
public class MaxHeightLayout extends FrameLayout {
    public int maxHeight;

    public MaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxHeight = getResources().getDisplayMetrics().heightPixels * 2 / 3;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
