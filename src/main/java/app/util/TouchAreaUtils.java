/*
 * Enlarges a child view's touch target by installing a TouchDelegate on its parent. The work is
 * posted to the parent so the hit rect is read after pending layout work.
 */
package app.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class TouchAreaUtils {

    /**
     * 原理就是通过child向parent申请touchDelegate事件代理，TouchDelegate内会检测child是否包含点击的那个点
     * 有的话会将该点击事件代理给child
     */
    public static void expandTouchArea(final int verticalMinValue, final int horizontalMinValue, final int top, final int bottom, final View child) {
        if (child != null) {
            final View parent = (View) child.getParent();
            parent.post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    child.setEnabled(true);
                    child.getHitRect(bounds);
                    // Moves top up by verticalMinValue and left by horizontalMinValue, bottom down
                    // by top and right by bottom. Example: rect (10,10,50,50) with arguments 5, 6,
                    // 7, 8 becomes (4,5,58,57).
                    bounds.top -= verticalMinValue;
                    bounds.left -= horizontalMinValue;
                    bounds.bottom += top;
                    bounds.right += bottom;
                    TouchDelegate touchDelegate = new TouchDelegate(bounds, child);
                    // A parent holds a single delegate, so expanding a second child of the same
                    // parent replaces the first.
                    parent.setTouchDelegate(touchDelegate);
                }
            });
        }
    }

}
