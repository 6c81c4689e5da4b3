/*
 * Caps the height a ScrollView may take at 150dp, or at the parent's limit if that is smaller, by
 * measuring the ScrollView with an AT_MOST spec.
 */
package com.mineza.sollelin.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that grows with its content up to 150dp and scrolls beyond that.
 */
public class LimitScrollView extends ScrollView {

    public LimitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On a screen with density 2 the cap is 300 px.
        int limit = (int) (150 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            limit = Math.min(limit, MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
    }
}
