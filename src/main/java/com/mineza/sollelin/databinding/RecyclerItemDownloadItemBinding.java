/*
 * Keeps direct references to the child views of the download row so callers reach them without
 * repeated lookups. inflate builds the row from its layout resource without attaching it, adds it
 * to the parent only when asked, and then calls bind. bind finds each child by id in a fixed order
 * and passes the results to the constructor. If any child is absent, bind throws a
 * NullPointerException naming the resource of the first child it could not find. getRoot returns
 * the ConstraintLayout that bind received as the root.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.R;
import com.mineza.sollelin.view.MarqueeTextView;

public final class RecyclerItemDownloadItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ShapeableImageView shapeIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MarqueeTextView marqueeText;

    public RecyclerItemDownloadItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionButton, @NonNull ConstraintLayout rootLayout2,
            @NonNull ImageView iconImage,
            @NonNull ShapeableImageView shapeIcon, @NonNull ProgressBar progressBar,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull MarqueeTextView marqueeText) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.shapeIcon = shapeIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.marqueeText = marqueeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the row itself while still using the parent to build
        // the row's layout params.
        View root = inflater.inflate(R.layout.recycler_item_download_item, parent, false);
        if (attachToParent) {
            // Adding the view here rather than letting inflate attach it keeps root pointing at
            // the row, so bind receives the row and not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemDownloadItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // The labeled block lets every failed check jump straight past the return to the error
        // code below, with id still naming the view that was being searched for.
        missingId:
        {
            // id is reassigned before each lookup so that it always matches the view currently
            // being searched for.
            id = R.id.actionButton;
            Button actionButton = rootView.findViewById(R.id.actionButton);
            if (actionButton != null) {
                // The root is cast, not looked up, so a root of another type fails with
                // ClassCastException rather than the missing-view message.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = R.id.iconImage;
                ImageView iconImage = rootView.findViewById(R.id.iconImage);
                if (iconImage != null) {
                    id = R.id.shapeIcon;
                    ShapeableImageView shapeIcon = rootView.findViewById(R.id.shapeIcon);
                    if (shapeIcon != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
                        if (progressBar != null) {
                            id = R.id.titleText;
                            TextView titleText = rootView.findViewById(R.id.titleText);
                            if (titleText != null) {
                                id = R.id.subtitleText;
                                TextView subtitleText = rootView.findViewById(R.id.subtitleText);
                                if (subtitleText != null) {
                                    id = R.id.marqueeText;
                                    MarqueeTextView marqueeText = rootView.findViewById(R.id.marqueeText);
                                    if (marqueeText != null) {
                                        // Reached only when all seven lookups returned non-null
                                        // views.
                                        return new RecyclerItemDownloadItemBinding((ConstraintLayout) rootView,
                                                actionButton, rootLayout, iconImage, shapeIcon, progressBar, titleText,
                                                subtitleText, marqueeText);
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        // Reached when shapeIcon was not found: id still equals R.id.shapeIcon, so
                        // the thrown message names that resource; if actionButton is missing,
                        // control simply falls out of the block with id at R.id.actionButton.
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
