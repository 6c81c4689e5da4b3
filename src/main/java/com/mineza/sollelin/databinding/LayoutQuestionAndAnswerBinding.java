/*
 * Binds a question-and-answer screen layout to typed view references. inflate builds the view tree
 * and hands it to bind, which checks thirteen children in order and throws naming the first
 * missing id. The constructor stores the root and ten of those children as public final fields.
 * Two setters keep a lifecycle owner and a view model next to the views.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.lifecycle.LifecycleOwner;
import com.mineza.sollelin.viewModel.QuestionAndAnswerViewModel;

public final class LayoutQuestionAndAnswerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView helpImageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabLine;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ListView lvQuestions;

  @NonNull
  public final TextView btnFeedback;

  /**
   * dialogTitleText, tvShare and tvTabPlaceholder must exist for bind to succeed but are not
   * stored in any field.
   */
  public LayoutQuestionAndAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull TextView dialogTitleText,
      @NonNull ImageView shareImageView, @NonNull TextView tvShare,
      @NonNull ImageView closeImageView, @NonNull TextView tvTabPlaceholder,
      @NonNull View dividerView, @NonNull ImageView helpImageView, @NonNull TabLayout tabLayout,
      @NonNull View tabLine, @NonNull ViewPager2 viewPager, @NonNull ListView lvQuestions,
      @NonNull TextView btnFeedback) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.shareImageView = shareImageView;
    this.closeImageView = closeImageView;
    this.dividerView = dividerView;
    this.helpImageView = helpImageView;
    this.tabLayout = tabLayout;
    this.tabLine = tabLine;
    this.viewPager = viewPager;
    this.lvQuestions = lvQuestions;
    this.btnFeedback = btnFeedback;
  }

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  public QuestionAndAnswerViewModel viewModel;

  /**
   * Plain assignment, so passing null clears the stored owner.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  /**
   * Plain assignment with no check, so a later call replaces the earlier model.
   */
  public void setViewModel(QuestionAndAnswerViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the inflated root.
    return rootView;
  }

  @NonNull
  public static LayoutQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout root itself; attaching is done by
    // hand below when requested.
    View root = inflater.inflate(2131558731, parent, false);
    if (attachToParent) {
      // Runs before bind, so a layout that later fails bind has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionAndAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out with id still set, which the code after the block uses for the
    // error message.
    missingId: {
      id = 2131361952;
      ImageView backImageView = (ImageView) rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      id = 2131361953;
      TextView dialogTitleText = (TextView) rootView.findViewById(id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = 2131362091;
      ImageView shareImageView = (ImageView) rootView.findViewById(id);
      if (shareImageView == null) {
        break missingId;
      }

      id = 2131362092;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = 2131362127;
      ImageView closeImageView = (ImageView) rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = 2131362128;
      TextView tvTabPlaceholder = (TextView) rootView.findViewById(id);
      if (tvTabPlaceholder == null) {
        break missingId;
      }

      id = 2131362270;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362365;
      // The same id constant is looked up as imageProduct in LayoutOrderConfirmBinding;
      // findViewById only searches inside this root, so the two layouts resolve it separately.
      ImageView helpImageView = (ImageView) rootView.findViewById(id);
      if (helpImageView == null) {
        break missingId;
      }

      id = 2131363513;
      // TabLayout comes from the Material components library; the cast fails with
      // ClassCastException if the layout uses another widget for this id.
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363720;
      View tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = 2131363746;
      // Must be the androidx ViewPager2, not the older ViewPager, for the cast to succeed.
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      // lvQuestions is looked up after viewPager although its id constant is smaller; lookup order
      // only decides which missing id is reported first.
      id = 2131363439;
      ListView lvQuestions = (ListView) rootView.findViewById(id);
      if (lvQuestions == null) {
        break missingId;
      }
      id = 2131363889;
      TextView btnFeedback = (TextView) rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new LayoutQuestionAndAnswerBinding((ConstraintLayout) rootView, backImageView,
          dialogTitleText, shareImageView, tvShare, closeImageView, tvTabPlaceholder, dividerView,
          helpImageView, tabLayout, tabLine, viewPager, lvQuestions, btnFeedback);
    }
    // Turns the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
