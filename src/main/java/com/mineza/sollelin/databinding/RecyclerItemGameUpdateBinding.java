/*
 * Keeps direct references to the child views of the game update row. inflate creates the row from
 * its layout resource unattached, attaches it when asked, and calls bind. bind looks up each
 * required child by id in a fixed order, casting the root itself to ConstraintLayout along the
 * way. If any lookup returns null, bind throws a NullPointerException naming the first missing
 * resource; otherwise all the views go to the constructor.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.R;
import com.mineza.sollelin.view.MarqueeTextView;

public final class RecyclerItemGameUpdateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ShapeableImageView iconImage;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final MarqueeTextView marqueeText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView dateText;

    /**
     * rootLayout, and therefore getRoot, come from rootView, which bind casts from the view it was
     * given.
     */
    public RecyclerItemGameUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionButton,
            @NonNull View dividerView, @NonNull ConstraintLayout rootLayout2,
            @NonNull ShapeableImageView iconImage, @NonNull TextView versionText,
            @NonNull MarqueeTextView marqueeText, @NonNull TextView sizeText,
            @NonNull TextView dateText) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.versionText = versionText;
        this.marqueeText = marqueeText;
        this.sizeText = sizeText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemGameUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the row itself while the parent still supplies its layout
        // params.
        View root = inflater.inflate(R.layout.recycler_item_game_update, parent, false);
        if (attachToParent) {
            // Attaching separately keeps root pointing at the row, so bind receives the row and
            // not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemGameUpdateBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // The labeled block lets each failed check skip the return and reach the error code with
        // id still set to the view that was not found.
        missingId:
        {
            // id is reassigned before every lookup so that it always names the view being searched
            // for.
            id = R.id.actionButton;
            Button actionButton = rootView.findViewById(R.id.actionButton);
            if (actionButton != null) {
                // The divider is looked up as a plain View, so any view type with this id passes
                // the check.
                id = R.id.dividerView;
                View dividerView = rootView.findViewById(R.id.dividerView);
                if (dividerView != null) {
                    // The cast comes after the button and divider checks, so a root of the wrong
                    // type that also lacks the button reports the missing button instead of a
                    // ClassCastException.
                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                    id = R.id.iconImage;
                    ShapeableImageView iconImage = rootView.findViewById(R.id.iconImage);
                    if (iconImage != null) {
                        id = R.id.versionText;
                        TextView versionText = rootView.findViewById(R.id.versionText);
                        if (versionText != null) {
                            id = R.id.marqueeText;
                            MarqueeTextView marqueeText = rootView.findViewById(R.id.marqueeText);
                            if (marqueeText != null) {
                                id = R.id.sizeText;
                                TextView sizeText = rootView.findViewById(R.id.sizeText);
                                if (sizeText != null) {
                                    id = R.id.dateText;
                                    TextView dateText = rootView.findViewById(R.id.dateText);
                                    if (dateText != null) {
                                        // Reached only when all seven lookups returned views.
                                        return new RecyclerItemGameUpdateBinding((ConstraintLayout) rootView,
                                                actionButton, dividerView, rootLayout, iconImage, versionText,
                                                marqueeText, sizeText, dateText);
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    // Reached when iconImage is missing, with id left at R.id.iconImage; a missing
                    // actionButton or dividerView has no break and just falls out of the block
                    // with id naming it.
                    break missingId;
                }
            }
        }
        // The numeric id is turned into its package:type/name form so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
