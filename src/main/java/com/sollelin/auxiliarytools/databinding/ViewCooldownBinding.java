/*
 * Binds the view_cooldown layout, a LinearLayout root that holds four CooldownTimeView children,
 * to typed fields. inflate builds the layout and hands its root to bind, which looks up cooldown1
 * to cooldown4 in order and throws, naming the first one not found.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.ui.cooldown.item.CooldownTimeView;

/**
 * Keeps the root and the four cooldown slots as final references taken from one inflated tree.
 */
public final class ViewCooldownBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CooldownTimeView cooldown1;
    @NonNull
    public final CooldownTimeView cooldown2;
    @NonNull
    public final CooldownTimeView cooldown3;
    @NonNull
    public final CooldownTimeView cooldown4;

    public ViewCooldownBinding(@NonNull LinearLayout rootView, @NonNull CooldownTimeView cooldown1, @NonNull CooldownTimeView cooldown2, @NonNull CooldownTimeView cooldown3, @NonNull CooldownTimeView cooldown4) {
        this.rootView = rootView;
        this.cooldown1 = cooldown1;
        this.cooldown2 = cooldown2;
        this.cooldown3 = cooldown3;
        this.cooldown4 = cooldown4;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewCooldownBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached, so viewGroup only supplies layout params; the optional addView
        // below does any attaching, and viewGroup must be non-null when z is true.
        View inflate = layoutInflater.inflate(R.layout.view_cooldown, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewCooldownBinding bind(@NonNull View view) {
        // i tracks the ID under lookup, so the exception names the first missing slot; if
        // cooldown3 is absent, i is R.id.cooldown3 when the chain falls through.
        int i = R.id.cooldown1;
        CooldownTimeView cooldownTimeView = (CooldownTimeView) view.findViewById(i);
        if (cooldownTimeView != null) {
            i = R.id.cooldown2;
            CooldownTimeView cooldownTimeView2 = (CooldownTimeView) view.findViewById(i);
            if (cooldownTimeView2 != null) {
                i = R.id.cooldown3;
                CooldownTimeView cooldownTimeView3 = (CooldownTimeView) view.findViewById(i);
                if (cooldownTimeView3 != null) {
                    i = R.id.cooldown4;
                    CooldownTimeView cooldownTimeView4 = (CooldownTimeView) view.findViewById(i);
                    if (cooldownTimeView4 != null) {
                        // The view passed in must itself be the LinearLayout root; a root of
                        // another type fails this cast with ClassCastException.
                        return new ViewCooldownBinding((LinearLayout) view, cooldownTimeView, cooldownTimeView2, cooldownTimeView3, cooldownTimeView4);
                    }
                }
            }
        }
        // The message carries the resource name of i, resolved through the view's own Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
