/*
 * Wraps the view_crosshair layout, whose root is a single ImageView and the only view bound, so
 * bind performs no child lookups.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

/**
 * root and rootView always refer to the same ImageView, since bind passes it for both parameters;
 * getRoot returns root.
 */
public final class ViewCrosshairBinding implements ViewBinding {
    @NonNull
    public final ImageView root;
    @NonNull
    public final ImageView rootView;

    public ViewCrosshairBinding(@NonNull ImageView rootView, @NonNull ImageView rootView2) {
        this.root = rootView;
        this.rootView = rootView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.root;
    }

    @NonNull
    public static ViewCrosshairBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_crosshair, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewCrosshairBinding bind(@NonNull View view) {
        // With no child ID to report, a null view throws with the fixed text rootView, and a root
        // that is not an ImageView throws ClassCastException at the cast.
        if (view != null) {
            ImageView imageView = (ImageView) view;
            return new ViewCrosshairBinding(imageView, imageView);
        }
        throw new NullPointerException("rootView");
    }
}
