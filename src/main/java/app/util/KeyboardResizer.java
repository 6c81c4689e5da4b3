/*
 * Resizes an activity's content view while the soft keyboard is showing. The constructor reads the
 * status bar height, takes the first child of the content frame and hooks a global layout
 * listener. The first callback records the view's original height, and each callback then runs
 * adjustLayout. That method shrinks the view to the visible window area when a keyboard seems open
 * and restores the original height otherwise.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {
    private int statusBarHeight, originHeight, lastVisibleHeight;
    private boolean firstLayout = true;

    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    public KeyboardResizer(Activity activity) {
        // Looks up the platform's status bar height dimension by name; adjustLayout adds it back
        // on KitKat and later.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        FrameLayout contentFrame = activity.findViewById(android.R.id.content);
        contentView = contentFrame.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    originHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustLayout();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    
    private int computeVisibleHeight() {
        Rect visibleArea = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleArea);
        return visibleArea.bottom - visibleArea.top;
    }

    private void adjustLayout() {
        int newVisibleHeight = computeVisibleHeight();
        // lastVisibleHeight starts at 0, so the first callback always adjusts; later ones act only
        // when the visible area changes, which also stops the requestLayout below from
        // retriggering itself without end.
        if (newVisibleHeight != lastVisibleHeight) {
            int totalHeight = contentView.getRootView().getHeight();
            int heightDifference = totalHeight - newVisibleHeight;
            // A hidden part over a quarter of the root counts as a keyboard: root 2000 and visible
            // 1200 leave 800 > 500, so the height becomes 1200 plus the status bar height.
            if (heightDifference > (totalHeight / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = totalHeight - heightDifference + statusBarHeight;
                } else {
                    contentParams.height = totalHeight - heightDifference;
                }
            } else {
                contentParams.height = originHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = newVisibleHeight;
        }
    }

    /**
     * The listener registered in the constructor holds the new instance, so callers need not keep
     * it.
     */
    public static void assist(Activity activity) {
        new KeyboardResizer(activity);
    }
}
