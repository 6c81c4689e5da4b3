/*
 * Gives typed references to the views of the gift diamonds layout. Either inflate builds
 * R.layout.activity_gift_diamonds and passes its top view to bind. bind requires all 25 looked-up
 * views, throws with the name of the first missing id, and passes the views by position to the
 * constructor. The constructor stores fourteen of them under field names that differ from the
 * parameter names, so the assignments there, not the names, decide which view each field holds.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.R;

/**
 * Holds the views of the gift diamonds layout under the names GiftDiamondsActivity reads (the
 * layout id is noted at each field). Labels, dividers and spacer views are still required by bind
 * but are not stored.
 */
public final class ActivityGiftDiamondsBinding implements ViewBinding {
  /**
   * Cast in bind from the view it was given; a top view of any other type throws
   * ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the toolbar parameter, which is the second-to-last view bind looks up.
   */
  @NonNull
  public final View divider; // status_bar

  @NonNull
  public final TextView titleView; // diamond_num

  @NonNull
  public final ShapeableImageView avatarView; // img_user_header

  @NonNull
  public final TextView countView; // id_text

  @NonNull
  public final ImageView coinIcon; // id_img

  @NonNull
  public final EditText amountInput; // search_id

  @NonNull
  public final EditText messageInput; // search_number

  @NonNull
  public final ImageView giftIcon; // add_symbol_gift

  @NonNull
  public final ImageView backIcon; // minus_symbol_gift

  @NonNull
  public final Button buyButton; // gift_submit_btn

  @NonNull
  public final ImageView avatarIcon; // img_back

  @NonNull
  public final TextView subtitleView; // exchange_records

  @NonNull
  public final Button sendButton; // obtain_diamond

  @NonNull
  public final TextView priceView; // gift_rule_content

  /**
   * Views arrive by position in bind's lookup order, and many share a type, so swapping two
   * TextView or ImageView arguments still compiles but stores the wrong views. Eleven parameters
   * reach no field: dic1, dic2, the three labels, divider, divider2, tvNum, textView3, textView4
   * and bottomLine.
   */
  public ActivityGiftDiamondsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinIcon,
      @NonNull ImageView dic1, @NonNull ImageView dic2, @NonNull TextView countView,
      @NonNull TextView countLabel, @NonNull TextView priceView, @NonNull TextView priceLabel,
      @NonNull TextView titleView, @NonNull TextView titleLabel, @NonNull Button buyButton,
      @NonNull ImageView iconBack, @NonNull TextView headerTitle, @NonNull ImageView iconBack2,
      @NonNull ShapeableImageView sendUser, @NonNull View divider, @NonNull View divider2,
      @NonNull ImageView vipIcon, @NonNull Button sendDiamond, @NonNull TextView tvNum,
      @NonNull View textView3, @NonNull View textView4, @NonNull EditText userSendIntegralNum,
      @NonNull EditText userSendIntegralNumThoughts, @NonNull View toolbar,
      @NonNull View bottomLine) {
    this.rootView = rootView;
    // Parameters carry bind()'s local names; the field comments give the ids that decide.
    this.divider = toolbar;
    // titleView takes the countView parameter, while the countView field two lines down takes
    // headerTitle, so each field has to be traced through its own assignment.
    this.titleView = countView;
    this.avatarView = sendUser;
    this.countView = headerTitle;
    // The coinIcon field takes iconBack, not the coinIcon parameter; that parameter goes to
    // giftIcon below.
    this.coinIcon = iconBack;
    this.amountInput = userSendIntegralNum;
    this.messageInput = userSendIntegralNumThoughts;
    this.giftIcon = coinIcon;
    this.backIcon = vipIcon;
    this.buyButton = buyButton;
    this.avatarIcon = iconBack2;
    // The priceView parameter ends up here, and the priceView field takes the titleView parameter,
    // so the two TextViews are crossed.
    this.subtitleView = priceView;
    this.sendButton = sendDiamond;
    this.priceView = titleView;
  }

  /**
   * Returns the ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false builds layout params without attaching. attachToParent
    // true then needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.activity_gift_diamonds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftDiamondsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after the block names the one that failed.
    int id;
    // Each null lookup breaks out to the throw. The order is fixed, so when several ids are
    // missing, the earliest in this list is the one reported: the dic2 id, for example, comes
    // before the toolbar id.
    missingId: {
      id = 2131361879;
      // A view of another class under this id fails with ClassCastException instead of taking the
      // missing-id path.
      ImageView coinIcon = rootView.findViewById(id);
      if (coinIcon == null) {
        break missingId;
      }

      id = 2131362160;
      ImageView dic1 = rootView.findViewById(id);
      if (dic1 == null) {
        break missingId;
      }

      id = 2131362161;
      ImageView dic2 = rootView.findViewById(id);
      if (dic2 == null) {
        break missingId;
      }

      id = 2131362164;
      TextView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      id = 2131362165;
      TextView countLabel = rootView.findViewById(id);
      if (countLabel == null) {
        break missingId;
      }

      id = 2131362221;
      TextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131362305;
      TextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = 2131362306;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362307;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      id = 2131362308;
      Button buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = 2131362349;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = 2131362350;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView iconBack2 = rootView.findViewById(id);
      if (iconBack2 == null) {
        break missingId;
      }

      id = 2131362376;
      ShapeableImageView sendUser = rootView.findViewById(id);
      if (sendUser == null) {
        break missingId;
      }

      id = 2131363185;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363187;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131363265;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = 2131363354;
      Button sendDiamond = rootView.findViewById(id);
      if (sendDiamond == null) {
        break missingId;
      }

      id = 2131363435;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = 2131363530;
      View textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131363531;
      View textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131363569;
      EditText userSendIntegralNum = rootView.findViewById(id);
      if (userSendIntegralNum == null) {
        break missingId;
      }

      id = 2131363572;
      EditText userSendIntegralNumThoughts = rootView.findViewById(id);
      if (userSendIntegralNumThoughts == null) {
        break missingId;
      }

      id = 2131363720;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363742;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, since every view
      // is passed by position.
      return new ActivityGiftDiamondsBinding((ConstraintLayout) rootView, coinIcon,
          dic1, dic2, countView, countLabel, priceView, priceLabel, titleView, titleLabel,
          buyButton, iconBack, headerTitle, iconBack2, sendUser, divider, divider2, vipIcon,
          sendDiamond, tvNum, textView3, textView4, userSendIntegralNum,
          userSendIntegralNumThoughts, toolbar, bottomLine);
    }
    // getResourceName renders the id as package:type/name for the message. An id unknown to the
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
