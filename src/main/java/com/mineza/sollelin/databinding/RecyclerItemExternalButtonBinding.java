/*
 * Binds a row layout that consists of a single TextView. inflate creates it unattached from its
 * layout resource, optionally adds it to the parent, and calls bind. bind uses that one view for
 * both the root and the text field, so after bind, rootTextView and primaryText refer to the same
 * object.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class RecyclerItemExternalButtonBinding implements ViewBinding {
    @NonNull
    public final TextView rootTextView;

    @NonNull
    public final TextView primaryText;

    public RecyclerItemExternalButtonBinding(@NonNull TextView rootView,
            @NonNull TextView primaryText) {
        this.rootTextView = rootView;
        this.primaryText = primaryText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootTextView;
    }

    @NonNull
    public static RecyclerItemExternalButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the TextView itself; attaching to the parent happens
        // separately below.
        View root = inflater.inflate(R.layout.recycler_item_external_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemExternalButtonBinding bind(@NonNull View rootView) {
        // The check is needed because casting null succeeds and would leave both fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the text view.
        TextView primaryText = (TextView) rootView;
        return new RecyclerItemExternalButtonBinding(primaryText, primaryText);
    }
}
