/*
 * Holds an arrow's two endpoints and drawing settings: pointStart and pointEnd record each target
 * view's centre relative to the anchor, and draw(Canvas) trims the line by the gaps and places the
 * icon at the head. The anchor must be set before either point call.
 */
package ui.arrow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws an arrow between the centres of two views, in the coordinates of the anchor view. Each end
 * stops inset plus its gap short of the centre; the icon is drawn at the head, turned along the
 * line.
 */
public class ArrowDrawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final PointF start = new PointF();
    public final PointF end = new PointF();
    public Drawable icon;
    public View anchor;
    public int inset;
    public int startGap;
    public int endGap;

    public ArrowDrawable() {
        paint.setColor(0xCC00CEF2);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    public void setInset(int inset) {
        this.inset = inset;
    }

    public void pointStart(View view, int gap) {
        startGap = gap;
        locate(view, start);
    }

    public void pointEnd(View view, int gap) {
        endGap = gap;
        locate(view, end);
    }

    public final void locate(View view, PointF out) {
        int[] viewPos = new int[2], anchorPos = new int[2];
        view.getLocationOnScreen(viewPos);
        anchor.getLocationOnScreen(anchorPos);
        // Both positions are screen coordinates, so their difference plus half the view's size
        // gives the view's centre in the anchor's frame.
        out.set(viewPos[0] - anchorPos[0] + view.getWidth() / 2f, viewPos[1] - anchorPos[1] + view.getHeight() / 2f);
    }

    public void draw(Canvas canvas) {
        float dx = end.x - start.x, dy = end.y - start.y;
        float length = (float) Math.hypot(dx, dy);
        float from = inset + startGap, to = length - inset - endGap;
        // This also covers a zero-length arrow: with non-negative inset and gaps, to ≤ from, so
        // nothing is drawn and the division below is never reached.
        if (to <= from) return;
        float ux = dx / length, uy = dy / length;
        // Example: start (0,0), end (300,400), inset 10, gaps 20 and 30 give length 500, from 30,
        // to 460, unit (0.6,0.8) and the head at (276,368).
        float headX = start.x + ux * to, headY = start.y + uy * to;
        canvas.drawLine(start.x + ux * from, start.y + uy * from, headX, headY, paint);
        if (icon == null) return;
        int size = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
        canvas.save();
        canvas.translate(headX, headY);
        canvas.rotate((float) Math.toDegrees(Math.atan2(dy, dx)));
        // After the rotation x runs along the line, so bounds from -size to 0 put the icon just
        // behind the head, centred across the line; an icon without an intrinsic height uses 48
        // px.
        icon.setBounds(-size, -size / 2, 0, size / 2);
        icon.draw(canvas);
        canvas.restore();
    }
}
