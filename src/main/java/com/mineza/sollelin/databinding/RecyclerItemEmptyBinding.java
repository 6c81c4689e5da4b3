/*
 * Wraps a FrameLayout root that callers assign directly; getRoot returns whatever rootFrame
 * currently holds, which is null until it is set.
 */
package com.mineza.sollelin.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecyclerItemEmptyBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootFrame;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
