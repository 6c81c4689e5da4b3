/*
 * Hands out a ConstraintLayout root via ViewBinding; nothing here assigns the public rootView, so
 * getRoot returns whatever callers stored.
 */
package com.mineza.sollelin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GameListItemBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
