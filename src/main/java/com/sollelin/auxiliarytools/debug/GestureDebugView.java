package com.sollelin.auxiliarytools.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the last 20 touches with numbered dots, to check where performed clicks land.
 */
public class GestureDebugView extends FrameLayout {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<PointF> points = new ArrayList<>();

    public GestureDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFFFF1744);
        paint.setTextSize(32f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            points.add(new PointF(event.getX(), event.getY()));
            if (points.size() > 20) points.remove(0);
            invalidate();
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            canvas.drawCircle(p.x, p.y, 12f, paint);
            canvas.drawText(String.valueOf(i + 1), p.x + 16f, p.y - 16f, paint);
        }
    }
}
