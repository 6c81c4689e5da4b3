/*
 * Provides the ConstraintLayout root of a row inflated from R.layout.recycler_item_apply_game.
 * bind first checks that the row contains its required TextView, so a layout without it fails when
 * bound instead of later.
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

public final class RecyclerItemApplyGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind supplies the root view twice, as rootView and as rlLayout, along with the TextView it
   * found.
   */
  public RecyclerItemApplyGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pkgName, @NonNull ConstraintLayout rlLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemApplyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_apply_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemApplyGameBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    missingId: {
      // This is the only id lookup in bind. If it fails, id still holds this value and the throw
      // below names it.
      id = 2131361900;
      TextView pkgName = rootView.findViewById(id);
      if (pkgName == null) {
        break missingId;
      }

      // The root serves as rlLayout without a lookup. The cast requires a ConstraintLayout root.
      ConstraintLayout rlLayout = (ConstraintLayout) rootView;

      return new RecyclerItemApplyGameBinding((ConstraintLayout) rootView, pkgName, rlLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
