/*
 * Keeps direct references to the three text views of the points row and to its root. inflate
 * creates the row from its layout resource unattached, attaches it on request, and calls bind.
 * bind checks a divider and the three text views in order. It casts the root only once every
 * lookup has succeeded, and otherwise throws a NullPointerException naming the first missing
 * resource.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class RecyclerItemIntegralGiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final TextView timeText;

    /**
     * rootLayout, and therefore getRoot, come from rootView, the view bind casts to
     * ConstraintLayout.
     */
    public RecyclerItemIntegralGiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerView,
            @NonNull TextView titleText, @NonNull TextView pointsText, @NonNull TextView timeText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.pointsText = pointsText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemIntegralGiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the row itself while the parent still supplies its layout
        // params.
        View root = inflater.inflate(R.layout.recycler_item_integral_give, parent, false);
        if (attachToParent) {
            // Attaching separately keeps root pointing at the row, so bind receives the row and
            // not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemIntegralGiveBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // The labeled block lets each failed check skip the return and reach the error code with
        // id still naming the view that was not found.
        missingId:
        {
            // id is reassigned before every lookup so that it always names the view being searched
            // for; the divider is accepted as any View type.
            id = R.id.dividerView;
            View dividerView = rootView.findViewById(R.id.dividerView);
            if (dividerView != null) {
                id = R.id.titleText;
                TextView titleText = rootView.findViewById(R.id.titleText);
                if (titleText != null) {
                    id = R.id.pointsText;
                    TextView pointsText = rootView.findViewById(R.id.pointsText);
                    if (pointsText != null) {
                        id = R.id.timeText;
                        TextView timeText = rootView.findViewById(R.id.timeText);
                        if (timeText != null) {
                            // The root is cast only here, so a root of the wrong type fails with
                            // ClassCastException only after all four children were found.
                            return new RecyclerItemIntegralGiveBinding((ConstraintLayout) rootView,
                                    dividerView, titleText, pointsText, timeText);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                // Reached when titleText is missing, with id left at R.id.titleText; a missing
                // divider has no break and just falls out of the block with id naming it.
                break missingId;
            }
        }
        // The numeric id is turned into its package:type/name form so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
