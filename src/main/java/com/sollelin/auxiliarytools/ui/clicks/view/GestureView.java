package com.sollelin.auxiliarytools.ui.clicks.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.sollelin.auxiliarytools.ui.FloatNormalView;

import app.aux.script.ClicksActionData;

/**
 * Draggable marker of one action on the screen. Subclasses keep its position as a fraction of the
 * screen; centerX and centerY are the screen centre where a new marker starts.
 */
@SuppressLint("ViewConstructor")
public abstract class GestureView extends FloatNormalView {
    public final int id;
    /**
     * Pause in ms after the action, and the kind of action (ClicksActionData codes).
     */
    public int time = 100;
    public int value = ClicksActionData.SINGLE;
    public int centerX;
    public int centerY;

    public GestureView(Context context, int id) {
        super(context);
        this.id = id;
        autoSnap = false;
        updateScreenSize();
    }

    public final void updateScreenSize() {
        updateScreenMetrics();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
    }

    public double getCenterXRatioFromLp() {
        return (params.x + getDesignWidth() / 2.0) / screenWidth;
    }

    public double getCenterYRatioFromLp() {
        return (params.y + getDesignHeight() / 2.0) / screenHeight;
    }

    public int ratioToX(float ratio) {
        return Math.round(ratio * screenWidth - getDesignWidth() / 2f);
    }

    public int ratioToY(float ratio) {
        return Math.round(ratio * screenHeight - getDesignHeight() / 2f);
    }

    public String formatPoint(String label, float x, float y) {
        return label + "(" + x + ", " + y + ")";
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public void onDragEnd() {
        syncPercentFromLayout();
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        updateLayout();
    }

    public abstract void syncPercentFromLayout();

    public abstract void updateLayout();

    public abstract ClicksActionData.BaseAction getActionData();

    public abstract void setActionData(ClicksActionData.BaseAction baseData);

    public abstract int getDesignWidth();

    public abstract int getDesignHeight();
}
