/*
 * A ViewPager whose swipe paging stays off until scrollEnabled becomes true. It starts false, and
 * setScroll or a direct write to the public field turns it on.
 */
package com.mineza.sollelin.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 无滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    public boolean scrollEnabled;// 是否可以滑动，false不可以滑动，true可滑动

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes events through unchanged; the gating happens in the two overrides below.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false leaves touches with the child views while paging is disabled.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(arg0);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Returning true consumes the event, so no swipe starts and it does not bubble upward.
        if (scrollEnabled) {
            return super.onTouchEvent(arg0);
        } else {
            return true;
        }
    }

    public void setScroll(boolean scroll) {
        scrollEnabled = scroll;
    }
}
