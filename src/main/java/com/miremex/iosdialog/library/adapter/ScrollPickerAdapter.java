/*
 * A RecyclerView adapter for a scroll picker that inflates and binds one view per entry in items
 * through an ItemViewProvider, falling back to a DefaultItemViewProvider when none is set. The
 * picker calls updateView through PickerViewOperation when an item's selected state changes. The
 * provider styles the view first, then the shared running maximum sizes are applied, the listeners
 * are told of a selection, and a click handler is attached only to the selected item. maxItemWidth
 * and maxItemHeight are shared by every item view and only ever grow.
 */
package com.miremex.iosdialog.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vendor.picker.scroll.view.ItemViewProvider;
import vendor.picker.scroll.view.PickerViewOperation;
import vendor.picker.scroll.view.provider.DefaultItemViewProvider;

public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ItemViewHolder> implements PickerViewOperation {
    public Context context;
    public ItemViewProvider layoutProvider;
    public List<T> items;
    public ItemListener itemListener;
    public SelectListener selectListener;

    /**
     * Running maxima of measured item sizes; they start at 0 and never shrink, so one oversized
     * item raises the minimum for all later updates.
     */
    public int maxItemWidth;
    public int maxItemHeight;

    public int spacing;
    public int visibleCount;
    public int centerOffset;

    @Override
    public void updateView(View view, boolean selected) {
        // The provider restyles the view before it is measured, and the size read is the view's
        // current laid-out size.
        layoutProvider.updateView(view, selected);
        updateMinimumSize(view);

        // selectListener is notified before itemListener.onItemFocused, and both fire only for the
        // selected view.
        if(selected){
            if(null != selectListener){
                selectListener.onItemSelected(view);
            }
        }

        if (null != itemListener && selected) {
            itemListener.onItemFocused(view);
        }

        // Unselected views get a null listener, which clears a handler left from an earlier
        // selection on a recycled view, so only the selected item reacts to clicks.
        view.setOnClickListener(selected ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a listener assigned after
                // updateView still receives it.
                if (null != ScrollPickerAdapter.getItemListener(ScrollPickerAdapter.this)) {
                    ScrollPickerAdapter.getItemListener(ScrollPickerAdapter.this).onItemClicked(v);
                }
            }
        } : null);
    }

    @Override
    public int getVisibleCount() {
        return visibleCount;
    }

    @Override
    public int getSpacing() {
        return spacing;
    }

    @Override
    public int getCenterOffset() {
        return centerOffset;
    }

    // Grows every item to at least the largest size seen so far.
    public final void updateMinimumSize(View view) {
        // For example, views measuring 40, 48 and 44 pixels high leave maxItemHeight at 48, so the
        // third view gets a minimum height of 48. A view updated before the 48 was seen keeps its
        // old minimum until updateView runs on it again.
        int height = view.getHeight();
        if (height > maxItemHeight) {
            maxItemHeight = height;
        }

        int width = view.getWidth();
        if (width > maxItemWidth) {
            maxItemWidth = width;
        }

        view.setMinimumHeight(maxItemHeight);
        view.setMinimumWidth(maxItemWidth);
    }

    //region ItemListener
    public interface ItemListener {
        void onItemClicked(View view);
        void onItemFocused(View view);
    }

    public static ItemListener getItemListener(ScrollPickerAdapter adapter) {
        return adapter.itemListener;
    }
    //endregion

    public interface SelectListener
    {
        void onItemSelected(View view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollPickerAdapter.ItemViewHolder holder, int position) {
        // layoutProvider is not null-checked here, because RecyclerView creates a holder through
        // onCreateViewHolder, which sets the default, before binding it.
        layoutProvider.bindView(ItemViewHolder.contentViewOf(holder), items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ScrollPickerAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default provider is chosen lazily, so a provider assigned before the first view is
        // created takes precedence.
        if (layoutProvider == null) {
            layoutProvider = new DefaultItemViewProvider();
        }
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(context).inflate(layoutProvider.getLayoutId(), parent, false);

        return new ItemViewHolder(inflate);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public View contentView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView;
        }

        public static View contentViewOf(ItemViewHolder itemViewHolder) {
            return itemViewHolder.contentView;
        }
    }
}
