// Stand-in for the zyyoona7 WheelView library: not served by any registry (JitPack only); a vertical picker built on the framework NumberPicker.
package com.zyyoona7.wheel.adapter;

import java.util.Collections;
import java.util.List;

public class BaseWheelAdapter<T> {
    protected final List<T> list;
    protected boolean cyclic;

    public BaseWheelAdapter(List<T> list) {
        this.list = list == null ? Collections.emptyList() : list;
    }

    public int getItemCount() {
        return list.size();
    }

    /** null outside 0..getItemCount()-1. */
    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public boolean isCyclic() {
        return cyclic;
    }
}
