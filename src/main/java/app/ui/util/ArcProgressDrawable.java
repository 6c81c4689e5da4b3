/*
 * Draws a stroked rounded-rectangle outline whose visible length follows a 0..1 progress value.
 * draw rebuilds a clockwise path from the top middle around all four rounded corners back to the
 * start, measures it, and strokes only the leading fraction. setProgress and setColor trigger a
 * redraw via invalidateSelf.
 */
package app.ui.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ArcProgressDrawable extends Drawable {

    public final Paint paint;
    public final RectF bounds;
    /**
     * Corner radius, in the same units as the bounds.
     */
    public final float radius;
    public final float strokeWidth;
    public float progress;

    public ArcProgressDrawable(float radius, int color, float strokeWidth) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.progress = 0;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setProgress(float progress) {
        // Values below 0 or above 1 are pinned, so getSegment never asks for a length past the
        // path.
        this.progress = Math.max(0, Math.min(1, progress)); // Clamp between 0 and 1
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(getBounds());
        // Insetting by half the stroke keeps the whole stroke inside the drawable bounds.
        bounds.inset(strokeWidth / 2, strokeWidth / 2);

        // Create a path for the rounded rectangle
        Path path = new Path();
        float topCenterX = bounds.left + bounds.width() / 2;
        // Progress starts here; with 0.5, a 100x100 bounds, stroke 4 and radius 8 give a 96x96
        // rect and a perimeter of about 320 + 50.3 = 370.3, so the stroke ends near 185.1, the
        // middle of the bottom edge.
        path.moveTo(topCenterX, bounds.top); // Start from top-middle
        // Each arc starts at angle 270 (top) and sweeps 90 degrees clockwise, since Android angles
        // grow clockwise.
        path.lineTo(bounds.right - radius, bounds.top); // Top-right corner

        // Top-right corner
        path.arcTo(new RectF(bounds.right - radius * 2, bounds.top, bounds.right, bounds.top + radius * 2),
                270, 90, false);

        path.lineTo(bounds.right, bounds.bottom - radius); // Bottom-right corner

        // Bottom-right corner
        path.arcTo(new RectF(bounds.right - radius * 2, bounds.bottom - radius * 2, bounds.right, bounds.bottom),
                0, 90, false);

        path.lineTo(bounds.left + radius, bounds.bottom); // Bottom-left corner

        // Bottom-left corner
        path.arcTo(new RectF(bounds.left, bounds.bottom - radius * 2, bounds.left + radius * 2, bounds.bottom),
                90, 90, false);

        path.lineTo(bounds.left, bounds.top + radius); // Top-left corner

        // Top-left corner
        path.arcTo(new RectF(bounds.left, bounds.top, bounds.left + radius * 2, bounds.top + radius * 2),
                180, 90, false);

        path.lineTo(topCenterX, bounds.top);

        // Open measurement; the path already returns to its start.
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();

        float startStop = pathLength * progress;
        Path dstPath = new Path();
        // startWithMoveTo true makes the segment a fresh subpath beginning at the top middle.
        pathMeasure.getSegment(0, startStop, dstPath, true);

        canvas.drawPath(dstPath, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because only part of the outline is painted.
        return PixelFormat.TRANSLUCENT;
    }
}
