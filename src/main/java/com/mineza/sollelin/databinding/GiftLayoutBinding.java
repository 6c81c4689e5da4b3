/*
 * Binds the gift_layout, whose root must be a ConstraintLayout, to a holder exposing two images.
 * bind checks five child views by id in a fixed order, four images and one plain view. The
 * constructor keeps only the first two of them, as firstImage and secondImage.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class GiftLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage; // close_img

    @NonNull
    public final ImageView secondImage; // gift_btn

    public GiftLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
            @NonNull ImageView imageView4, @NonNull ImageView imageView5,
            @NonNull ImageView imageView6, @NonNull View view3) {
        this.rootView = rootView;
        // firstImage is the view found at the first id tried and secondImage is the one at the
        // second; the other three lookups only need to succeed.
        this.firstImage = imageView3;
        this.secondImage = imageView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root that has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, and only after inflation.
        // So parent may be null only when the flag is false.
        View root = inflater.inflate(R.layout.gift_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftLayoutBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // A null from any of the five lookups breaks here with id still holding that lookup's id,
        // so the exception names the first missing view in order.
        missingId: {
            id = 2131362076;
            ImageView imageView3 = rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = 2131362302;
            ImageView imageView4 = rootView.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }

            id = 2131362303;
            ImageView imageView5 = rootView.findViewById(id);
            if (imageView5 == null) {
                break missingId;
            }

            id = 2131362304;
            ImageView imageView6 = rootView.findViewById(id);
            if (imageView6 == null) {
                break missingId;
            }

            id = 2131362309;
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }

            return new GiftLayoutBinding((ConstraintLayout) rootView, imageView3, imageView4,
                    imageView5, imageView6, view3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
