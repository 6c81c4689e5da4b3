/*
 * Returns a ConstraintLayout root via ViewBinding; the public rootView is never assigned here, so
 * getRoot reflects caller assignments only.
 */
package com.mineza.sollelin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemViewBannerBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
