/*
 * Wraps a layout holding a WebView and its surrounding views in final typed fields. inflate loads
 * the layout unattached, optionally adds it to a parent, and passes the root to bind. bind looks
 * up eight children by ID, reuses the root itself as the main container, and throws a
 * NullPointerException naming the first absent ID.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;
import com.mineza.sollelin.view.MarqueeTextView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final View progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MarqueeTextView tvUrl;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final WebView webView;

  /**
   * Parameter order follows bind's lookup order, not the field order; rootView and mainContainer
   * receive the same object from bind.
   */
  public ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull MarqueeTextView tvUrl, @NonNull Button btnBack,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout mainContainer,
      @NonNull View progressBar, @NonNull TextView tvTitle, @NonNull View viewDivider,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivIcon = ivIcon;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
    this.viewDivider = viewDivider;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(2131558470, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other lookups, this ID is read from the imported library's R class, so it
      // resolves to whatever value that class holds for action_bar.
      id = R.id.action_bar;
      LinearLayout actionBar = (LinearLayout) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = 2131361867;
      MarqueeTextView tvUrl = (MarqueeTextView) rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      id = 2131361983;
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root layout also serves as the main container.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = 2131363720;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363965;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364026;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = 2131364040;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs before the later lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException before the progress, title, divider and web views are checked;
      // passing mainContainer twice makes getRoot and the mainContainer field return one view.
      return new ActivityWebViewBinding(mainContainer, actionBar, tvUrl, btnBack, ivIcon,
          mainContainer, progressBar, tvTitle, viewDivider, webView);
    }
    // id still holds the ID of the first lookup that returned null, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
