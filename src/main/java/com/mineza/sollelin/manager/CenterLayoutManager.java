/*
 * Makes a RecyclerView's smooth scrolls end with the target item centred: smoothScrollToPosition
 * builds a CenterSmoothScroller for the requested position and starts it, and that scroller swaps
 * the snap-to-edge distance for a centre-to-centre one and sets its own speed.
 */
package com.mineza.sollelin.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    //重写方法
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        //开始平滑的滚动
        startSmoothScroll(centerSmoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        //控制居中
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and returns the shift that moves the view's centre onto the
            // box's centre; e.g. box 0..1000 and view 100..300 give 500 - 200 = 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        //控制速度
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, scaled by screen density: at 480 dpi it is about 0.21 ms, so
            // 1000 px take about 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
