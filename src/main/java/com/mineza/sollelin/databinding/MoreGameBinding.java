/*
 * Keeps typed references to the more_game layout's RecyclerView, image, divider and title text,
 * plus a lifecycle owner and view model that callers set and this class only stores. inflate
 * builds the layout detached, attaches it only when asked, and passes the root to bind. bind
 * requires all four views and throws with the resource name of the first one missing.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;
import com.mineza.sollelin.viewModel.GameMoreViewModel;

public final class MoreGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View gameDivider;

  @NonNull
  public final ImageView gameIconImage;

  @NonNull
  public final RecyclerView gameRecyclerView;

  @NonNull
  public final TextView gameTitleText;

  /**
   * Parameter order differs from field order: the RecyclerView comes first and the title last,
   * matching the order bind finds them.
   */
  public MoreGameBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView gameRecyclerView,
      @NonNull ImageView gameIconImage, @NonNull View gameDivider,
      @NonNull TextView gameTitleText) {
    this.rootView = rootView;
    this.gameDivider = gameDivider;
    this.gameIconImage = gameIconImage;
    this.gameRecyclerView = gameRecyclerView;
    this.gameTitleText = gameTitleText;
  }

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  public GameMoreViewModel viewModel;

  /**
   * Plain assignment with no side effects; either setter may run first, and null is accepted.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(GameMoreViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout root itself; addView below then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.more_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreGameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id at the ID just searched; for example, with gameDivider absent, the
    // RecyclerView and icon are found and the exception names gameDivider.
    missingId: {
      id = R.id.gameRecyclerView;
      RecyclerView gameRecyclerView = rootView.findViewById(id);
      if (gameRecyclerView == null) {
        break missingId;
      }

      id = R.id.gameIconImage;
      ImageView gameIconImage = rootView.findViewById(id);
      if (gameIconImage == null) {
        break missingId;
      }

      id = R.id.gameDivider;
      View gameDivider = rootView.findViewById(id);
      if (gameDivider == null) {
        break missingId;
      }

      id = R.id.gameTitleText;
      TextView gameTitleText = rootView.findViewById(id);
      if (gameTitleText == null) {
        break missingId;
      }

      // Reached only when all four views are found; the root must be a ConstraintLayout or the
      // cast throws.
      return new MoreGameBinding((ConstraintLayout) rootView, gameRecyclerView, gameIconImage,
          gameDivider, gameTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
