/*
 * A ViewPager whose paging can be switched off. The scrollEnabled flag starts false, so swiping is
 * off until setScroll(true) is called, and setScroll can change it at any time.
 */
package com.mineza.sollelin.ui.view.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public boolean scrollEnabled;
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Not intercepting lets child views inside the pages still get the gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning true consumes the event, so it does not reach a parent view, yet the pager
        // never turns a page.
        return true;

    }


    public void setScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
