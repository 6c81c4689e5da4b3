/*
 * Keeps typed references to the views of the line detail layout so callers can fill them without
 * searching the tree again. inflate builds the tree detached, adds it to the parent only when
 * asked, and passes the root to bind. bind looks up each required view by ID and, at the first one
 * not found, throws with that ID's resource name. When all of them are found, bind hands them to
 * the constructor. The constructor stores most of them and looks up ten further views by itself,
 * without the check bind applies.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;
import com.mineza.sollelin.view.MarqueeTextView;

public final class LineDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView lineAddressText;

  @NonNull
  public final TextView lineDelayText;

  @NonNull
  public final TextView lineLossText;

  @NonNull
  public final TextView linePingText;

  @NonNull
  public final TextView lineSpeedText;

  @NonNull
  public final TextView lineStatusText;

  @NonNull
  public final TextView lineTagText;

  @NonNull
  public final TextView lineTimeText;

  @NonNull
  public final MarqueeTextView lineTitleMarquee;

  @NonNull
  public final TextView tvNo1;

  // LineDetailDialog writes the fixed line's texts and listens on its three buttons.
  public final TextView gameLabel, gameText, serverText, gatewayText, gatewayStatusText, realIpText,
      matchText;
  /**
   * Like the fields above them, these are read from the tree in the constructor rather than passed
   * in; findViewById gives null for an ID not in the tree, so each can be null even after bind
   * succeeds.
   */
  public final TextView confirmButton, cancelButton, closeButton;

  /**
   * Called by bind once every required view has been found, in the order bind passes them; it is
   * public, so other callers must keep that order, and since neighbouring parameters share a type
   * a swap would still compile.
   */
  public LineDetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View dashLine,
      @NonNull View dashLine1, @NonNull View dashLine2, @NonNull TextView lineAddressText,
      @NonNull TextView lineDelayText, @NonNull TextView lineLossText,
      @NonNull MarqueeTextView lineTitleMarquee, @NonNull TextView linePingText,
      @NonNull TextView lineSpeedText, @NonNull TextView lineStatusText,
      @NonNull TextView lineTagText, @NonNull TextView lineTimeText, @NonNull ImageView progressBar,
      @NonNull View smallDashLine, @NonNull View smallDashLine2, @NonNull View smallDashLine3,
      @NonNull View smallDashLine4, @NonNull TextView tvNo1, @NonNull TextView tvNo2,
      @NonNull TextView tvNo3) {
    this.rootView = rootView;
    this.lineAddressText = lineAddressText;
    this.lineDelayText = lineDelayText;
    this.lineLossText = lineLossText;
    this.lineTitleMarquee = lineTitleMarquee;
    this.linePingText = linePingText;
    this.lineSpeedText = lineSpeedText;
    this.lineStatusText = lineStatusText;
    this.lineTagText = lineTagText;
    this.lineTimeText = lineTimeText;
    this.tvNo1 = tvNo1;
    // These lookups search the root and its descendants on every construction, so rootView must
    // already hold the full layout.
    gameLabel = rootView.findViewById(R.id.game_label);
    gameText = rootView.findViewById(R.id.game_text);
    serverText = rootView.findViewById(R.id.server_text);
    gatewayText = rootView.findViewById(R.id.gateway_text);
    gatewayStatusText = rootView.findViewById(R.id.gateway_status_text);
    realIpText = rootView.findViewById(R.id.real_ip_text);
    matchText = rootView.findViewById(R.id.match_text);
    confirmButton = rootView.findViewById(R.id.confirm_button);
    cancelButton = rootView.findViewById(R.id.cancel_button);
    closeButton = rootView.findViewById(R.id.close_button);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, while a given parent still supplies layout parameters; attaching is done by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.line_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineDetailLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break anywhere in this block skips the return and falls to the name lookup below, with id
    // still holding the ID just searched. For example, if only tvNo2 is absent, the first eighteen
    // lookups succeed, id is set to tvNo2's ID, that lookup returns null, and the exception names
    // tvNo2.
    missingId: {
      id = R.id.dashLine;
      View dashLine = rootView.findViewById(id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.dashLine1;
      View dashLine1 = rootView.findViewById(id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = R.id.dashLine2;
      View dashLine2 = rootView.findViewById(id);
      if (dashLine2 == null) {
        break missingId;
      }

      id = R.id.lineAddressText;
      TextView lineAddressText = rootView.findViewById(id);
      if (lineAddressText == null) {
        break missingId;
      }

      id = R.id.lineDelayText;
      TextView lineDelayText = rootView.findViewById(id);
      if (lineDelayText == null) {
        break missingId;
      }

      id = R.id.lineLossText;
      TextView lineLossText = rootView.findViewById(id);
      if (lineLossText == null) {
        break missingId;
      }

      id = R.id.lineTitleMarquee;
      // The assignment casts the found view to the declared type, so a view of another class under
      // this ID throws ClassCastException here instead of breaking out.
      MarqueeTextView lineTitleMarquee = rootView.findViewById(id);
      if (lineTitleMarquee == null) {
        break missingId;
      }

      id = R.id.linePingText;
      TextView linePingText = rootView.findViewById(id);
      if (linePingText == null) {
        break missingId;
      }

      id = R.id.lineSpeedText;
      TextView lineSpeedText = rootView.findViewById(id);
      if (lineSpeedText == null) {
        break missingId;
      }

      id = R.id.lineStatusText;
      TextView lineStatusText = rootView.findViewById(id);
      if (lineStatusText == null) {
        break missingId;
      }

      id = R.id.lineTagText;
      TextView lineTagText = rootView.findViewById(id);
      if (lineTagText == null) {
        break missingId;
      }

      id = R.id.lineTimeText;
      TextView lineTimeText = rootView.findViewById(id);
      if (lineTimeText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.smallDashLine;
      View smallDashLine = rootView.findViewById(id);
      if (smallDashLine == null) {
        break missingId;
      }

      id = R.id.smallDashLine2;
      View smallDashLine2 = rootView.findViewById(id);
      if (smallDashLine2 == null) {
        break missingId;
      }

      id = R.id.smallDashLine3;
      View smallDashLine3 = rootView.findViewById(id);
      if (smallDashLine3 == null) {
        break missingId;
      }

      id = R.id.smallDashLine4;
      View smallDashLine4 = rootView.findViewById(id);
      if (smallDashLine4 == null) {
        break missingId;
      }

      id = R.id.tvNo1;
      TextView tvNo1 = rootView.findViewById(id);
      if (tvNo1 == null) {
        break missingId;
      }

      id = R.id.tvNo2;
      TextView tvNo2 = rootView.findViewById(id);
      if (tvNo2 == null) {
        break missingId;
      }

      id = R.id.tvNo3;
      TextView tvNo3 = rootView.findViewById(id);
      if (tvNo3 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the root is cast to ConstraintLayout,
      // so a layout with another root type throws ClassCastException.
      return new LineDetailLayoutBinding((ConstraintLayout) rootView, dashLine, dashLine1, dashLine2,
          lineAddressText, lineDelayText, lineLossText, lineTitleMarquee, linePingText, lineSpeedText,
          lineStatusText, lineTagText, lineTimeText, progressBar, smallDashLine, smallDashLine2,
          smallDashLine3, smallDashLine4, tvNo1, tvNo2, tvNo3);
    }
    // getResourceName turns the numeric ID into its full package:type/name form so the message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
