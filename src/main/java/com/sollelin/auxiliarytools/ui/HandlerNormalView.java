package com.sollelin.auxiliarytools.ui;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Consumer;

/**
 * Side panel overlay that starts at the left edge and switches between the HandlerState values.
 */
public class HandlerNormalView extends FloatNormalView {
    public HandlerState state = HandlerState.Close;
    /**
     * When false, Close is turned into Fold.
     */
    public boolean canClose = true;
    public boolean leftSide = true;
    public Consumer<HandlerState> stateListener;

    public HandlerNormalView(Context context) {
        super(context);
        params.y = screenHeight / 4;
    }

    public void setCurrentState(HandlerState newState) {
        state = !canClose && newState == HandlerState.Close ? HandlerState.Fold : newState;
        onStateChanged(state);
        if (stateListener != null) stateListener.accept(state);
    }

    public void onStateChanged(HandlerState state) {
    }

    public void setOnStateChangedListener(Consumer<HandlerState> listener) {
        stateListener = listener;
    }

    @Override
    public void onLeftSideChanged(boolean isLeft) {
        leftSide = isLeft;
    }

    /**
     * Touches on the given view drag the whole panel.
     */
    public void bindTouch(View view) {
        view.setOnTouchListener((v, e) -> handleDrag(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN);
    }

    public void log(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }
}
