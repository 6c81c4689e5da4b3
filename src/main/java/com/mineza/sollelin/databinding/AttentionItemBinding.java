/*
 * Binds the attention_item layout: a ConstraintLayout holding a button, a shaped avatar image, a
 * RecyclerView of tags and a MarqueeTextView. inflate builds the tree unattached, adds it to the
 * parent only when asked, and then defers to bind. bind looks up each child by id in order. It
 * constructs the binding only if all five are found, and otherwise throws a NullPointerException
 * naming the first absent id.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.R;
import com.mineza.sollelin.view.MarqueeTextView;

public final class AttentionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final ShapeableImageView head;

  @NonNull
  public final RecyclerView tags;

  @NonNull
  public final MarqueeTextView text;

  public AttentionItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button bt,
      @NonNull View divideLine, @NonNull ShapeableImageView head, @NonNull RecyclerView tags,
      @NonNull MarqueeTextView text) {
    this.rootView = rootView;
    this.bt = bt;
    this.head = head;
    this.tags = tags;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout params while
    // leaving attachment optional; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.attention_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionItemBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error path can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.bt;
      Button bt = (Button) rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.divideLine;
      // Fetched as a plain View, so any view type with this id satisfies the lookup.
      View divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.head;
      ShapeableImageView head = (ShapeableImageView) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.tags;
      RecyclerView tags = (RecyclerView) rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.text;
      MarqueeTextView text = (MarqueeTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked; a different root type fails here with
      // ClassCastException.
      return new AttentionItemBinding((ConstraintLayout) rootView, bt, divideLine, head, tags, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
