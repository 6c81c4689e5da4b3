/*
 * Binds an error screen layout whose root is a ConstraintLayout. inflate inflates the resource and
 * passes the root to bind. bind resolves ten child ids in order and throws a NullPointerException
 * naming the first one that is absent. The constructor stores each found view under a descriptive
 * field and again under a second set of alias fields, so both naming schemes point at the same
 * view objects.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.ui.view.GameIconLayout;

public final class FragmentAcceleratorErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final GameIconLayout gameIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView titleText;

  // AcceleratorErrorFragment's names for the same views, by their ids: abnormal_title,
  // abnormal_context, bt_re_accelerate, game_layout, ll_region, tv_region, tv_feedback_tips,
  // user_info.
  public final TextView tvErrorTitle, tvErrorMessage, tvRegionName, tvFeedback, tvDeviceInfo;
  public final Button btnRetry;
  public final GameIconLayout gameView;
  public final LinearLayout layoutRegionSwitch;

  /**
   * Only bind is shown calling this, after all ten lookups have succeeded, so every argument it
   * receives there is non-null.
   */
  public FragmentAcceleratorErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionText, @NonNull TextView codeText, @NonNull Button retryButton,
      @NonNull GameIconLayout gameIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView detailText, @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull View firstView, @NonNull View secondView) {
    this.rootLayout = rootView;
    this.actionText = actionText;
    this.gameIcon = gameIcon;
    this.contentLayout = contentLayout;
    this.codeText = codeText;
    this.detailText = detailText;
    this.messageText = messageText;
    this.retryButton = retryButton;
    this.titleText = titleText;
    // The aliases are plain reference copies, not new lookups: tvErrorTitle is the same object as
    // codeText, tvErrorMessage the same as actionText, and so on. Setting text through either name
    // therefore changes one view.
    tvErrorTitle = codeText;
    tvErrorMessage = actionText;
    btnRetry = retryButton;
    gameView = gameIcon;
    layoutRegionSwitch = contentLayout;
    tvRegionName = messageText;
    tvFeedback = detailText;
    tvDeviceInfo = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentAcceleratorErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; adding to it happens below and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(2131558509, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceleratorErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in ascending id order, which decides which id is reported when several views are
    // missing at once: the lowest missing id wins. id always holds the id of the step in progress,
    // so it is valid after any break.
    missingId: {
      id = 2131361806;
      // Each result is cast to its expected widget type; a view of another type under this id
      // fails with ClassCastException, not with the missing-view message.
      TextView actionText = (TextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131361807;
      TextView codeText = (TextView) rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = 2131361984;
      Button retryButton = (Button) rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = 2131362279;
      // GameIconLayout is a project view class, so the layout must declare that class, or a
      // subclass, at this id for the cast to succeed.
      GameIconLayout gameIcon = (GameIconLayout) rootView.findViewById(id);
      if (gameIcon == null) {
        break missingId;
      }

      id = 2131363181;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363890;
      TextView detailText = (TextView) rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131363937;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131363992;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364008;
      // Looked up as a plain View, so any widget type at this id passes; only its presence is
      // checked.
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = 2131364009;
      View secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      // Reaching this return means all ten lookups found a view; the root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new FragmentAcceleratorErrorBinding((ConstraintLayout) rootView, actionText, codeText,
          retryButton, gameIcon, contentLayout, detailText, messageText, titleText,
          firstView, secondView);
    }
    // Only the break path arrives here, with id set to the first failed lookup, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
