/*
 * Wraps one inflated layout in typed fields so callers reach its views without their own lookups.
 * The inflate overloads build the view tree, optionally add it to a parent and pass the root to
 * bind. bind fetches twelve required views in a fixed order and calls the constructor only when
 * every one is found. Otherwise it throws, naming the id that failed. The constructor stores the
 * views and fills three alias fields: two reuse views bind already found, and rvTab gets its own
 * lookup.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

import com.mineza.sollelin.ui.view.viewPager.NoScrollViewPager;

public final class FragmentGameBinding implements ViewBinding{
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView view2;

  @NonNull
  public final View view1;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final View imageView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final NoScrollViewPager viewPager;

  // The older fragment/GameFragment reads the download icon and search bar under these names, and
  // its tab strip rv_tab.
  public final ImageView ivDownload;
  public final View searchBar;
  /**
   * rvTab is not among the views bind requires, so it is null, with no exception, when the layout
   * has no view with that id.
   */
  public final RecyclerView rvTab;

  /**
   * bind passes every view it found, in lookup order; only the twelve exposed ones are kept in
   * fields.
   */
  public FragmentGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView view,
      @NonNull ImageView imageView7, @NonNull ImageView view2, @NonNull ImageView imageView9,
      @NonNull View view1,
      @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
      @NonNull View imageView2, @NonNull TextView textView, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.view2 = view2;
    this.view1 = view1;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.viewPager = viewPager;
    // ivDownload and searchBar hold the same objects as imageView7 and view1, so both names reach
    // one view.
    ivDownload = imageView7;
    searchBar = view1;
    // Resolved by the generic findViewById, so a view of another type under this id fails with
    // ClassCastException here, while an absent one just leaves the field null.
    rvTab = rootView.findViewById(R.id.rv_tab);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root is not attached to any parent; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than the parent, which
    // bind needs. The parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(2131558516, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // On success the block returns from inside, so the code after it runs only after a break, with
    // id still holding the lookup that found nothing.
    missingId: {
      id = 2131362281;
      TextView view = (TextView) rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = 2131362367;
      ImageView imageView7 = (ImageView) rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131362383;
      ImageView view2 = (ImageView) rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131362453;
      ImageView imageView9 = (ImageView) rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = 2131363186;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131363451;
      RadioButton radioButton = (RadioButton) rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131363452;
      RadioButton radioButton2 = (RadioButton) rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131363453;
      RadioButton radioButton3 = (RadioButton) rootView.findViewById(id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = 2131363454;
      RadioButton radioButton4 = (RadioButton) rootView.findViewById(id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = 2131363720;
      View imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363943;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131364020;
      NoScrollViewPager viewPager = (NoScrollViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentGameBinding((ConstraintLayout) rootView, view, imageView7, view2,
          imageView9, view1, radioButton, radioButton2, radioButton3, radioButton4, imageView2,
          textView, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, so
    // the error shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
