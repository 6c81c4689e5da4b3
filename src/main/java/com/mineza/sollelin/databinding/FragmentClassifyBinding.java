/*
 * Binds a LinearLayout-rooted layout with a progress bar, an empty-state text and two lists. Both
 * inflate overloads end in bind, which resolves four ids in order and throws with the name of the
 * first one missing. On success it passes the found views to the constructor, which assigns them
 * to the public fields.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.adapter.BaiduMobAds.R;

/**
 * 分类页面
 */
public final class FragmentClassifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind passes the lower-id list as categoryList and the higher-id list as appList; the same two
   * ids fill firstRecycler and secondRecycler in the auxiliary tool binding.
   */
  public FragmentClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView emptyText,
      @NonNull RecyclerView categoryList, @NonNull RecyclerView appList) {
    this.rootLayout = rootView;
    this.appList = appList;
    this.categoryList = categoryList;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form that returns a detached view; the null parent never reaches addView
    // because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and before binding, so a bind failure leaves the view
    // already in parent when attachToParent was true.
    View root = inflater.inflate(2131558514, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This is the only id here not written as a literal; it is read from an imported R class, so
      // it must equal the id the layout gives its progress bar for the lookup to succeed.
      id = R.id.progress;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363433;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131363541;
      RecyclerView recyclerViewTitle = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = 2131363545;
      RecyclerView recyclerViewContent = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the four child views are already
      // known to be non-null at this point.
      return new FragmentClassifyBinding((LinearLayout) rootView, progressBar, emptyText,
          recyclerViewTitle, recyclerViewContent);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
