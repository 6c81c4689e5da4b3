/*
 * Binds the view_cooldown_time layout, a FrameLayout root holding one image, two texts and two
 * plain views, to fields renamed from their XML IDs. inflate creates the layout and calls bind,
 * which checks the five IDs in order and throws, naming the first one missing.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class ViewCooldownTimeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView idleView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final View timeBackground;
    @NonNull
    public final View progressRing;

    /**
     * Mapping: iv_play goes to idleView, name to nameText, tv_time to countdownText,
     * view_background to timeBackground and view_border to progressRing. view_background and
     * view_border are both plain View, so only their order in the call from bind decides which
     * field gets which.
     */
    public ViewCooldownTimeBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv_play, @NonNull TextView name, @NonNull TextView tv_time, @NonNull View view_background, @NonNull View view_border) {
        this.rootView = rootView;
        this.idleView = iv_play;
        this.nameText = name;
        this.countdownText = tv_time;
        this.timeBackground = view_background;
        this.progressRing = view_border;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewCooldownTimeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached; z decides whether viewGroup, then required to be non-null, receives
        // the root.
        View inflate = layoutInflater.inflate(R.layout.view_cooldown_time, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewCooldownTimeBinding bind(@NonNull View view) {
        // i records the ID being looked up, so a missing view_border, say, leaves i as
        // R.id.view_border for the message.
        int i = R.id.iv_play;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.name;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                i = R.id.tv_time;
                TextView textView2 = (TextView) view.findViewById(i);
                if (textView2 != null) {
                    i = R.id.view_background;
                    View findViewById = view.findViewById(i);
                    if (findViewById != null) {
                        i = R.id.view_border;
                        View findViewById2 = view.findViewById(i);
                        if (findViewById2 != null) {
                            // The root must itself be a FrameLayout, or this cast fails before any
                            // binding is returned.
                            return new ViewCooldownTimeBinding((FrameLayout) view, imageView, textView, textView2, findViewById, findViewById2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
