/*
 * A text view that always reports itself as focused, so marquee scrolling set on it keeps running
 * without holding real focus.
 */
package com.mineza.sollelin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    //跑马灯
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the focus query is overridden; real focus still belongs to whichever view holds it.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
