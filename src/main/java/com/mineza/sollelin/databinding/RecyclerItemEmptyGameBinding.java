/*
 * Binds a row layout whose only referenced view is its LinearLayout root. inflate creates the view
 * from its layout resource unattached, adds it to the parent when asked, and passes it to bind,
 * which only casts the root and does no child lookups.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class RecyclerItemEmptyGameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public RecyclerItemEmptyGameBinding(@NonNull LinearLayout rootLayout2) {
        this.rootLayout = rootLayout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemEmptyGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to false, the returned view is the row itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.recycler_item_empty_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemEmptyGameBinding bind(@NonNull View rootView) {
        // A null root would otherwise pass the cast and leave rootLayout null, so it is rejected
        // here by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException.
        return new RecyclerItemEmptyGameBinding((LinearLayout) rootView);
    }
}
