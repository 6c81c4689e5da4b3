package com.sollelin.auxiliarytools.ui.crosshair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.sollelin.auxiliarytools.databinding.ViewCrosshairBinding;
import com.sollelin.auxiliarytools.ui.FloatNormalView;

import app.ui.util.AppUtils;

/**
 * The crosshair window. Its centre is kept as fractions of the screen (-1 means the screen centre),
 * its size grows from 24dp to 72dp with the scale level. It only takes touches, to be dragged,
 * while the panel is open.
 */
@SuppressLint("ViewConstructor")
public class CrosshairView extends FloatNormalView {
    public final ViewCrosshairBinding binding;
    public float[] position = {-1f, -1f};
    public int styleId;
    public int colorId;
    public float scaleLevel;
    public float alphaLevel = 0.7f;

    public CrosshairView(Context context) {
        super(context);
        binding = ViewCrosshairBinding.inflate(inflater, this, false);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        autoSnap = false;
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        setTouchEnabled(false);
    }

    public void setTouchEnabled(boolean enabled) {
        draggable = enabled;
        if (enabled) params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        else params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        AppUtils.updateViewLayoutSafely(windowManager, this, params);
    }

    public final int getSizePx() {
        return ConvertUtils.dp2px(24 + 48 * scaleLevel);
    }

    /**
     * Places the window so that its centre is at the kept position.
     */
    public final void applyPosition() {
        int size = getSizePx();
        float x = position[0] < 0 ? screenWidth / 2f : position[0] * screenWidth;
        float y = position[1] < 0 ? screenHeight / 2f : position[1] * screenHeight;
        params.width = size;
        params.height = size;
        params.x = Math.round(x - size / 2f);
        params.y = Math.round(y - size / 2f);
        AppUtils.updateViewLayoutSafely(windowManager, this, params);
    }

    public void setPosition(float[] position) {
        this.position = position.clone();
        applyPosition();
    }

    public void resetPosition() {
        setPosition(new float[]{-1f, -1f});
    }

    public float[] getCurrentPosition() {
        return position.clone();
    }

    @Override
    public void onDragEnd() {
        int size = getSizePx();
        position = new float[]{(params.x + size / 2f) / screenWidth, (params.y + size / 2f) / screenHeight};
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        applyPosition();
    }

    public void setStyleId(int resId) {
        styleId = resId;
        binding.root.setImageResource(resId);
    }

    public int getCurrentStyle() {
        return styleId;
    }

    public void setColorId(int colorRes) {
        colorId = colorRes;
        binding.root.setColorFilter(ContextCompat.getColor(getContext(), colorRes));
    }

    public int getCurrentColor() {
        return colorId;
    }

    public void setScaleLevel(float level) {
        scaleLevel = level;
        applyPosition();
    }

    public float getScaleLevel() {
        return scaleLevel;
    }

    public void setAlphaLevel(float alpha) {
        alphaLevel = alpha;
        binding.root.setAlpha(alpha);
    }

    public float getAlphaLevel() {
        return alphaLevel;
    }
}
