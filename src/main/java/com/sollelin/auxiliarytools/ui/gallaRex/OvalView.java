package com.sollelin.auxiliarytools.ui.gallaRex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ConvertUtils;

import app.gallarex.GallaRexOverlay;

/**
 * One skill-range oval drawn over the whole view: centre at (leftRight, topDown) and size
 * (width, height), all fractions of the view; the color is an index into GallaRexOverlay.lineColors.
 */
public class OvalView extends FrameLayout {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public double ovalWidth;
    public double ovalHeight;
    public double topDown;
    public double leftRight;
    public int colorIndex;

    public OvalView(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ConvertUtils.dp2px(2f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = (float) leftRight * getWidth(), cy = (float) topDown * getHeight();
        float rx = (float) ovalWidth * getWidth() / 2f, ry = (float) ovalHeight * getHeight() / 2f;
        int[] colors = GallaRexOverlay.lineColors;
        paint.setColor(colors[colorIndex >= 0 && colorIndex < colors.length ? colorIndex : 0]);
        canvas.drawOval(cx - rx, cy - ry, cx + rx, cy + ry, paint);
    }

    public double getOvalWidth() {
        return ovalWidth;
    }

    public double getOvalHeight() {
        return ovalHeight;
    }

    public double getOvalTopDown() {
        return topDown;
    }

    public double getOvalLeftRight() {
        return leftRight;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setWidth(double width) {
        ovalWidth = width;
        invalidate();
    }

    public void setHeight(double height) {
        ovalHeight = height;
        invalidate();
    }

    public void setTopDown(double topDown) {
        this.topDown = topDown;
        invalidate();
    }

    public void setLeftRight(double leftRight) {
        this.leftRight = leftRight;
        invalidate();
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        invalidate();
    }
}
