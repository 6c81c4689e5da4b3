/*
 * Draws an arrow between two anchor views across a full-screen floating overlay with dragging
 * turned off. FLAG_NOT_TOUCHABLE lets taps pass through to whatever lies beneath. setAnchors must
 * be called before the first draw, because dispatchDraw reads both anchors on every frame.
 */
package com.sollelin.auxiliarytools.ui.clicks.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.ui.FloatNormalView;

import ui.arrow.ArrowDrawable;

public class MoveArrow extends FloatNormalView {
    public final ArrowDrawable arrowDrawable = new ArrowDrawable();
    public View anchorStart;
    public View anchorEnd;

    public MoveArrow(Context context) {
        super(context);
        draggable = false;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        setPivotX(0f);
        setPivotY(0.5f);
        arrowDrawable.setIcon(ContextCompat.getDrawable(context, R.drawable.img_aux_arrow_texture));
    }

    public final void invalidateArrow(){
        invalidate();
    }

    public void setAnchors(View anchorStart, View anchorEnd) {
        this.anchorStart = anchorStart;
        this.anchorEnd = anchorEnd;
        // Any layout change of either anchor, such as a move or a resize, triggers a redraw so the
        // arrow follows them.
        OnLayoutChangeListener changeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            invalidateArrow();
        };
        anchorStart.addOnLayoutChangeListener(changeListener);
        anchorEnd.addOnLayoutChangeListener(changeListener);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        arrowDrawable.setAnchor(this);
        // The inset is half the start anchor's width, measured at draw time, so it tracks the
        // anchor's current size.
        arrowDrawable.setInset(anchorStart.getWidth() / 2);
        arrowDrawable.pointStart(anchorStart, 15);
        arrowDrawable.pointEnd(anchorEnd, 15);
        arrowDrawable.draw(canvas);
    }
}
