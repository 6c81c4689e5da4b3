/*
 * Binds a download list layout rooted at a ConstraintLayout. inflate inflates the resource and
 * passes the root to bind, which resolves a list, a text view, an inner ConstraintLayout and a
 * LinearLayout, throwing with the name of the first missing id. The constructor stores each view
 * under a descriptive field and again under an alias field, so both names refer to the same
 * object.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 下载管理
 */
public final class FragmentDownloadManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView taskList;

  // The older fragment/DownloadManageFragment reads the same views under these names.
  public final RecyclerView rvDownloading;
  public final TextView tvDownloadNum;
  public final ConstraintLayout llDownloadManage;
  public final LinearLayout llNoDownloadManage;

  /**
   * The parameter order matches bind's ascending lookup order: list, text, inner ConstraintLayout,
   * then LinearLayout.
   */
  public FragmentDownloadManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView taskList, @NonNull TextView emptyText,
      @NonNull ConstraintLayout bottomBar, @NonNull LinearLayout footerLayout) {
    this.rootLayout = rootView;
    this.bottomBar = bottomBar;
    this.footerLayout = footerLayout;
    this.emptyText = emptyText;
    this.taskList = taskList;
    // The aliases copy references rather than looking views up again: rvDownloading is taskList,
    // tvDownloadNum is emptyText, llDownloadManage is bottomBar and llNoDownloadManage is
    // footerLayout.
    rvDownloading = taskList;
    tvDownloadNum = emptyText;
    llDownloadManage = bottomBar;
    llNoDownloadManage = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, parent must be non-null
    // because addView is called on it below.
    View root = inflater.inflate(2131558515, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in ascending id order, so when several views are missing, the exception names
    // the lowest missing id.
    missingId: {
      id = 2131363494;
      RecyclerView taskList = (RecyclerView) rootView.findViewById(id);
      if (taskList == null) {
        break missingId;
      }

      id = 2131363881;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131364011;
      // This inner ConstraintLayout is separate from the root, which is cast only at the return.
      ConstraintLayout bottomBar = (ConstraintLayout) rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131364013;
      LinearLayout footerLayout = (LinearLayout) rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, or
      // ClassCastException is thrown.
      return new FragmentDownloadManagerBinding((ConstraintLayout) rootView, taskList, emptyText,
          bottomBar, footerLayout);
    }
    // Only the break path reaches this line, and getResourceName turns the failed id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
