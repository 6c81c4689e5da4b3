/*
 * Base adapter that feeds a list of items to a FlowLayout: subclasses build each tag view, while
 * the adapter reports the count and holds a mutable set of selected positions. A null list counts
 * as empty.
 */
package app.ui.flow;

import android.view.View;

import com.mineza.sollelin.ui.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> items;

    private HashSet<Integer> selectedPositions = new HashSet<>();

    
    public TagAdapter(List<T> items) {
        this.items = items;
    }
    
    public int getCount() {
        return items == null ? 0 : items.size();
    }
    
    /**
     * Unlike getCount, this has no null check, so it throws on a null list or an out-of-range
     * position.
     */
    public T getItem(int position) {
        return items.get(position);
    }
    
    public abstract View getView(FlowLayout parent, int position, T item);

    
    public boolean onItemClick(int position, T item) {
        return false;
    }
    
    /**
     * Returns the live set, so a caller's additions and removals change the adapter's selection
     * directly.
     */
    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    
    public interface OnTagSelectedListener {
    }
    
    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
    }
}
