package com.mineza.sollelin.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.ui.flow.TagAdapter;

/**
 * FlowLayout whose tags come from a TagAdapter. A tap on a tag is passed to the
 * OnTagClickListener with the tag's position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces all tags with the adapter's current items.
     */
    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        addTags(adapter);
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                if (!adapter.onItemClick(position, adapter.getItem(position)) && onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }
}
