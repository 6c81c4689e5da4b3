/*
 * Binds an answer-detail layout. inflate builds the view tree and passes it to bind, which
 * requires seven children in order and throws naming the first missing id. The constructor maps
 * several of those children onto public fields with different names, and two setters keep a
 * lifecycle owner and a content view model next to the views.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.view.MarqueeTextView;
import com.mineza.sollelin.viewModel.QuestionAndAnswerContentViewModel;

public final class LayoutQuestionAnswerContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as ivBack, since both fields are set from the helpImageView lookup.
   */
  @NonNull
  public final ImageView helpImageView;

  @NonNull
  public final View tabLine;

  /** The back icon, the question (title), the answer text and the answer page. */
  @NonNull
  public final ImageView ivBack;

  /**
   * Set from the tvUpdateTime lookup.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Set from the tvProductTag lookup.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Set from the richText lookup.
   */
  @NonNull
  public final WebView webView;

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  public QuestionAndAnswerContentViewModel viewModel;

  /**
   * tvGuideTitle and the MarqueeTextView tvGuideContent must exist for bind to succeed but are
   * stored in no field.
   */
  public LayoutQuestionAnswerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGuideTitle, @NonNull ImageView helpImageView,
      @NonNull MarqueeTextView tvGuideContent, @NonNull TextView tvProductTag,
      @NonNull TextView tvUpdateTime, @NonNull WebView richText, @NonNull View tabLine) {
    this.rootView = rootView;
    this.helpImageView = helpImageView;
    this.tabLine = tabLine;
    // Assigns the ImageView already stored in helpImageView, so both final fields always refer to
    // one view.
    this.ivBack = helpImageView;
    this.tvTitle = tvUpdateTime;
    this.tvContent = tvProductTag;
    this.webView = richText;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(QuestionAndAnswerContentViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionAnswerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionAnswerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558733, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionAnswerContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131362178;
      // This id constant is looked up as a separator View in LayoutOrderConfirmBinding; here the
      // view must be a TextView or the cast throws.
      TextView tvGuideTitle = (TextView) rootView.findViewById(id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView helpImageView = (ImageView) rootView.findViewById(id);
      if (helpImageView == null) {
        break missingId;
      }

      id = 2131363214;
      // The cast needs the layout to declare this view as MarqueeTextView or a subclass of it.
      MarqueeTextView tvGuideContent = (MarqueeTextView) rootView.findViewById(id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = 2131363436;
      TextView tvProductTag = (TextView) rootView.findViewById(id);
      if (tvProductTag == null) {
        break missingId;
      }

      id = 2131363437;
      TextView tvUpdateTime = (TextView) rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = 2131363438;
      // A view of another type under this id throws ClassCastException rather than the
      // missing-view message.
      WebView richText = (WebView) rootView.findViewById(id);
      if (richText == null) {
        break missingId;
      }

      id = 2131363720;
      View tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different top-level view type fails here.
      return new LayoutQuestionAnswerContentBinding((ConstraintLayout) rootView, tvGuideTitle,
          helpImageView, tvGuideContent, tvProductTag, tvUpdateTime, richText, tabLine);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
