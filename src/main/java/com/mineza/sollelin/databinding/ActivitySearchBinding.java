/*
 * Gives typed access to the views of a ConstraintLayout screen: an input field, a tag flow layout,
 * a scroll view, two lists, text views and containers. inflate builds the tree and hands its root
 * to bind. bind looks up seventeen child ids in a fixed order and constructs the binding only if
 * all are found. After construction a caller may attach a lifecycle owner and a SearchViewModel
 * through setters; both are plain fields that no method here reads.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.ui.view.flowlayout.LimitScrollView;
import com.mineza.sollelin.ui.view.flowlayout.TagFlowLayout;
import com.mineza.sollelin.viewModel.SearchViewModel;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final EditText searchInput;

  /**
   * Custom flow layout class from this app's view package. The cast in bind requires exactly this
   * class or a subclass under its id.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout historyHeader;

  @NonNull
  public final LimitScrollView historyScroll;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final ConstraintLayout gradientOverlay;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View overlay;

  /**
   * Typed as TextView even though it is named as a button, so the element under this id only needs
   * to be a TextView or subclass.
   */
  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  /**
   * bind calls this with all seventeen looked-up views in lookup order, each already checked
   * non-null.
   */
  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearIcon,
      @NonNull EditText searchInput, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull ImageView iconImage, @NonNull ImageView searchIcon,
      @NonNull LinearLayout historyHeader, @NonNull LimitScrollView historyScroll,
      @NonNull ConstraintLayout mainContent, @NonNull LinearLayout resultLayout,
      @NonNull ConstraintLayout gradientOverlay, @NonNull RecyclerView historyList,
      @NonNull RecyclerView resultList, @NonNull LinearLayout bottomLayout,
      @NonNull View overlay, @NonNull TextView searchButton, @NonNull TextView statusText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.searchInput = searchInput;
    this.tagFlowLayout = tagFlowLayout;
    this.iconImage = iconImage;
    this.historyHeader = historyHeader;
    this.historyScroll = historyScroll;
    this.mainContent = mainContent;
    this.resultLayout = resultLayout;
    this.gradientOverlay = gradientOverlay;
    this.historyList = historyList;
    this.resultList = resultList;
    this.overlay = overlay;
    this.searchButton = searchButton;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  /**
   * Stays null until setViewModel is called, and a later call simply replaces it.
   */
  public SearchViewModel viewModel;

  /**
   * Overwrites any earlier owner; null is stored as given.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(SearchViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When not null, parent supplies layout params to the inflated root without attaching it.
    // Attaching is done below only on request, which then needs a non-null parent.
    View root = inflater.inflate(2131558460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break leaves the failing id in place. For
      // example, if the clear icon and input are found but the flow layout is not, the message
      // names the flow layout's resource.
      id = 2131362143;
      ImageView clearIcon = (ImageView) rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131362218;
      EditText searchInput = (EditText) rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362348;
      TagFlowLayout tagFlowLayout = (TagFlowLayout) rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362375;
      ImageView searchIcon = (ImageView) rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131362382;
      LinearLayout historyHeader = (LinearLayout) rootView.findViewById(id);
      if (historyHeader == null) {
        break missingId;
      }

      id = 2131363132;
      // LimitScrollView is an app class. A view of another class under this id fails the cast with
      // ClassCastException, before the null check.
      LimitScrollView historyScroll = (LimitScrollView) rootView.findViewById(id);
      if (historyScroll == null) {
        break missingId;
      }

      id = 2131363173;
      ConstraintLayout mainContent = (ConstraintLayout) rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = 2131363179;
      LinearLayout resultLayout = (LinearLayout) rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = 2131363184;
      ConstraintLayout gradientOverlay = (ConstraintLayout) rootView.findViewById(id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = 2131363487;
      // The two RecyclerViews are found independently by their own ids, and bind attaches no
      // adapter or layout manager to either.
      RecyclerView historyList = (RecyclerView) rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = 2131363490;
      RecyclerView resultList = (RecyclerView) rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131363570;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131363720;
      // Fetched as a plain View, so no cast can fail here.
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131363901;
      TextView searchButton = (TextView) rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = 2131363902;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363942;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a missing child
      // is reported even if the root is of another class.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clearIcon, searchInput,
          tagFlowLayout, iconImage, searchIcon, historyHeader, historyScroll, mainContent,
          resultLayout, gradientOverlay, historyList, resultList, bottomLayout, overlay,
          searchButton, statusText, footerText);
    }
    // getResourceName yields the package:type/entry form of the failing id for the message. An id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
