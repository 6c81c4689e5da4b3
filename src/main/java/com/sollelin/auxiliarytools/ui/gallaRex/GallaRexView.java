/*
 * Draws a full-screen, see-through overlay of OvalView layers kept under int ids, each layer
 * filling the whole view. Creating, removing and clearing update both the id map and the child
 * views. The view is hidden by alpha in portrait. It also keeps a name that the handler checks
 * before saving.
 */
package com.sollelin.auxiliarytools.ui.gallaRex;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sollelin.auxiliarytools.ui.FloatNormalView;

import java.util.HashMap;
import java.util.Map;

public class GallaRexView extends FloatNormalView {

    /**
     * Links each id to the OvalView added as a child for it.
     */
    public final Map<Integer, OvalView> ovalViews = new HashMap<>(5);
    //英雄名
    public String name;


    public GallaRexView(Context context) {
        super(context);

        params.x = 0;
        params.y = 0;
        // Touches pass through to what lies below. The layout flags let the window cover the whole
        // screen without being clipped to its bounds.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;


        params.alpha = 0.8f;

        autoSnap = draggable = false;
    }


    /**
     * Always adds a new full-size layer; getOrCreateOval reuses one that already exists.
     */
    public final OvalView createOval(int id) {
        OvalView ovalView = new OvalView(getContext());
        addView(ovalView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ovalViews.put(id, ovalView);
        return ovalView;
    }

    public void clearOvals() {
        // Removes every child view, not only the ones in the map.
        removeAllViews();
        ovalViews.clear();
    }

    public void removeOval(int id) {
        OvalView ovalView = ovalViews.remove(id);
        // An unknown id does nothing.
        if (ovalView == null) return;
        removeView(ovalView);
    }

    public OvalView getOrCreateOval(int id) {
        OvalView ov = ovalViews.get(id);
        return ov == null ? createOval(id) : ov;
    }

    public OvalView getOval(int id) {
        return ovalViews.get(id);
    }

    public boolean hasOval(int id) {
        return ovalViews.get(id) != null;
    }

    /**
     * Shows the overlay while the selected entry's ovals are read.
     */
    public void setLoading() {
        show();
    }

    public String getName() {
        return name;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Refreshes the screen size first, then measures at exactly that size whatever the parent
        // asks.
        updateScreenMetrics();
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // Alpha 0 hides the ovals in portrait but keeps them attached.
        setAlpha(isLandscape ? 1f : 0f);
    }

    public void setName(String name) {
        this.name = name;
    }
}
