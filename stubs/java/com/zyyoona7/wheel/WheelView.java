// Stand-in for the zyyoona7 WheelView library: not served by any registry (JitPack only); a vertical picker built on the framework NumberPicker.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.zyyoona7.wheel.adapter.BaseWheelAdapter;

/** Shows String.valueOf(item) for each adapter item; the position is the picker's value. */
public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseWheelAdapter<?> adapter) {
        int count = adapter.getItemCount();
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, count - 1));
        setDisplayedValues(count == 0 ? null : texts);
        setWrapSelectorWheel(adapter.isCyclic());
    }

    public void setSelectedPosition(int position, boolean smooth) {
        setValue(position);
    }

    public int getSelectedPosition() {
        return getValue();
    }
}
