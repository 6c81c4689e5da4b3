/*
 * Exposes a ConstraintLayout root via ViewBinding; the public rootView is never assigned in this
 * class, so getRoot returns caller-stored values.
 */
package com.mineza.sollelin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutActionGetIntegralItemBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
