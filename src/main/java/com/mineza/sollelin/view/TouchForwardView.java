package com.mineza.sollelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Lies over a banner carousel and hands its touches to viewPager, so a swipe that starts on it
 * still moves the pager.
 */
public class TouchForwardView extends View {
    public ViewPager2 viewPager;

    public TouchForwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return viewPager != null && viewPager.dispatchTouchEvent(event);
    }
}
