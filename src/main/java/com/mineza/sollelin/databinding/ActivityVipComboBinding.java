/*
 * Wraps a layout of forty required views in final typed fields and exposes most of the stored
 * views under a second name as well. inflate loads the layout unattached, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each child by resource ID in the order the
 * constructor takes them and throws a NullPointerException naming the first absent ID, so every
 * lookup must succeed before any binding exists. The constructor then assigns fields in two
 * groups: once under the layout's names and once under the alias names, each alias holding one of
 * the same view objects.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.view.MarqueeTextView;

public final class ActivityVipComboBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackdrop;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivGlow;

  @NonNull
  public final Button rechargeButton;

  @NonNull
  public final RecyclerView rvCombos;

  @NonNull
  public final MarqueeTextView tvDescription;

  @NonNull
  public final TextView tvExpireInfo;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewBg;

  // Names VipComboActivity reads, for views also held above under the layout's own roles.
  @NonNull
  public final Button purchaseButton;

  /**
   * Points at tvPlanInfo, which has no field of its own besides this one.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Same RecyclerView as rvCombos; setting an adapter or layout manager through either name
   * affects the one list.
   */
  @NonNull
  public final RecyclerView comboList;

  /**
   * Refers to ivAvatar's view, so it keeps the ShapeableImageView type rather than plain
   * ImageView.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * Refers to the same MarqueeTextView as tvDescription.
   */
  @NonNull
  public final MarqueeTextView titleMarquee;

  /**
   * Refers to ivCrown's view, not the view the constructor receives as ivBadge.
   */
  @NonNull
  public final ImageView iconBadge;

  /**
   * Refers to tvSubtitle's view, not to tvDescription.
   */
  @NonNull
  public final TextView descriptionText;

  /**
   * Refers to ivBackdrop's view; ivBack is exposed as iconStart instead.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconStart;

  /**
   * Refers to ivGlow's view, while the field named ivCrown is exposed as iconBadge.
   */
  @NonNull
  public final ImageView iconCrown;

  /**
   * Same View as viewBg, the first view bind looks up.
   */
  @NonNull
  public final View overlay;

  /**
   * Refers to tvTip's view.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Refers to tvExpireInfo's view, not to tvCurrency.
   */
  @NonNull
  public final TextView priceText;

  /**
   * Parameters follow bind's lookup order; adding a view means adding its lookup, its parameter
   * and its argument at the same position, since Java matches arguments by position and many
   * adjacent parameters share a type, so a shift compiles but binds the wrong view.
   */
  public ActivityVipComboBinding(@NonNull ConstraintLayout rootView, @NonNull View viewBg,
      @NonNull TextView tvBalance, @NonNull ImageView ivBadge, @NonNull View viewHeader,
      @NonNull ImageView ivSpark1, @NonNull ImageView ivSpark2, @NonNull ImageView ivSpark3,
      @NonNull ImageView ivSpark4, @NonNull ImageView ivSpark5, @NonNull ImageView ivSpark6,
      @NonNull TextView tvBaseTraffic, @NonNull TextView tvBonusTraffic, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull LinearLayout tvMarqueeContainer, @NonNull ImageView ivBack,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivCrown, @NonNull ImageView ivGlow,
      @NonNull View viewLine, @NonNull TextView tvCurrency, @NonNull TextView tvDate,
      @NonNull TextView tvExpireInfo, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout bottomBar, @NonNull Button rechargeButton,
      @NonNull TextView tvMarqueeInfo, @NonNull TextView tvPlanInfo, @NonNull TextView tvPlanName,
      @NonNull RecyclerView rvCombos, @NonNull ImageView ivBackdrop,
      @NonNull MarqueeTextView tvDescription, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTip, @NonNull View viewSpace, @NonNull View bottomDivider,
      @NonNull TextView tvUsername, @NonNull ImageView ivFooter) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBackdrop = ivBackdrop;
    this.ivCrown = ivCrown;
    this.ivGlow = ivGlow;
    this.rechargeButton = rechargeButton;
    this.rvCombos = rvCombos;
    this.tvDescription = tvDescription;
    this.tvExpireInfo = tvExpireInfo;
    this.tvPlanName = tvPlanName;
    this.tvSubtitle = tvSubtitle;
    this.tvTip = tvTip;
    this.viewBg = viewBg;
    // Alias assignments read parameters, not fields, so their order among themselves does not
    // matter; each alias and its typed counterpart end up holding one object.
    this.purchaseButton = rechargeButton;
    this.titleText = tvPlanInfo;
    this.comboList = rvCombos;
    this.avatarImage = ivAvatar;
    this.titleMarquee = tvDescription;
    this.iconBadge = ivCrown;
    this.descriptionText = tvSubtitle;
    this.closeIcon = ivBackdrop;
    this.iconStart = ivBack;
    this.iconCrown = ivGlow;
    this.overlay = viewBg;
    this.footerText = tvTip;
    this.priceText = tvExpireInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipComboBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout attributes have no
    // parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind always receives the inflated root, not the parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131558469, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipComboBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path;
    // because id is set before each findViewById, it still holds the failing ID after the break,
    // e.g. 2131361887 if only the second view looked up is absent.
    missingId: {
      id = 2131361886;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = 2131361887;
      TextView tvBalance = (TextView) rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = 2131361888;
      ImageView ivBadge = (ImageView) rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = 2131361997;
      View viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      id = 2131362018;
      ImageView ivSpark1 = (ImageView) rootView.findViewById(id);
      if (ivSpark1 == null) {
        break missingId;
      }

      id = 2131362019;
      ImageView ivSpark2 = (ImageView) rootView.findViewById(id);
      if (ivSpark2 == null) {
        break missingId;
      }

      id = 2131362020;
      ImageView ivSpark3 = (ImageView) rootView.findViewById(id);
      if (ivSpark3 == null) {
        break missingId;
      }

      id = 2131362021;
      ImageView ivSpark4 = (ImageView) rootView.findViewById(id);
      if (ivSpark4 == null) {
        break missingId;
      }

      id = 2131362022;
      ImageView ivSpark5 = (ImageView) rootView.findViewById(id);
      if (ivSpark5 == null) {
        break missingId;
      }

      id = 2131362023;
      ImageView ivSpark6 = (ImageView) rootView.findViewById(id);
      if (ivSpark6 == null) {
        break missingId;
      }

      id = 2131362025;
      TextView tvBaseTraffic = (TextView) rootView.findViewById(id);
      if (tvBaseTraffic == null) {
        break missingId;
      }

      id = 2131362026;
      TextView tvBonusTraffic = (TextView) rootView.findViewById(id);
      if (tvBonusTraffic == null) {
        break missingId;
      }

      id = 2131362174;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131362175;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131362176;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = 2131362178;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = 2131362333;
      LinearLayout tvMarqueeContainer = (LinearLayout) rootView.findViewById(id);
      if (tvMarqueeContainer == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131362376;
      // The view at this ID must be a ShapeableImageView, the Material subclass, or the cast
      // throws ClassCastException.
      ShapeableImageView ivAvatar = (ShapeableImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131362377;
      ImageView ivCrown = (ImageView) rootView.findViewById(id);
      if (ivCrown == null) {
        break missingId;
      }

      id = 2131363209;
      ImageView ivGlow = (ImageView) rootView.findViewById(id);
      if (ivGlow == null) {
        break missingId;
      }

      id = 2131363239;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = 2131363241;
      TextView tvCurrency = (TextView) rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = 2131363242;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = 2131363303;
      TextView tvExpireInfo = (TextView) rootView.findViewById(id);
      if (tvExpireInfo == null) {
        break missingId;
      }

      id = 2131363324;
      // As with the other casts, a view of another class at this ID throws ClassCastException, not
      // the missing-view error.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131363361;
      ConstraintLayout bottomBar = (ConstraintLayout) rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131363362;
      Button rechargeButton = (Button) rootView.findViewById(id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = 2131363386;
      TextView tvMarqueeInfo = (TextView) rootView.findViewById(id);
      if (tvMarqueeInfo == null) {
        break missingId;
      }

      id = 2131363424;
      TextView tvPlanInfo = (TextView) rootView.findViewById(id);
      if (tvPlanInfo == null) {
        break missingId;
      }

      id = 2131363425;
      TextView tvPlanName = (TextView) rootView.findViewById(id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = 2131363493;
      RecyclerView rvCombos = (RecyclerView) rootView.findViewById(id);
      if (rvCombos == null) {
        break missingId;
      }

      id = 2131363730;
      ImageView ivBackdrop = (ImageView) rootView.findViewById(id);
      if (ivBackdrop == null) {
        break missingId;
      }

      id = 2131363975;
      // Needs the layout to declare the app's MarqueeTextView class at this ID; a plain TextView
      // there fails the cast.
      MarqueeTextView tvDescription = (MarqueeTextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = 2131363976;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131363980;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = 2131364018;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      id = 2131364041;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131364042;
      TextView tvUsername = (TextView) rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = 2131364043;
      ImageView ivFooter = (ImageView) rootView.findViewById(id);
      if (ivFooter == null) {
        break missingId;
      }

      // Reached only when all forty lookups found a view, so removing any of these views from the
      // layout makes bind throw even if no field exposes it; the root itself must be a
      // ConstraintLayout for this cast.
      return new ActivityVipComboBinding((ConstraintLayout) rootView, viewBg, tvBalance, ivBadge,
          viewHeader, ivSpark1, ivSpark2, ivSpark3, ivSpark4, ivSpark5, ivSpark6, tvBaseTraffic,
          tvBonusTraffic, divider1, divider2, divider3, divider4, tvMarqueeContainer, ivBack,
          ivAvatar, ivCrown, ivGlow, viewLine, tvCurrency, tvDate, tvExpireInfo, nestedScrollView,
          bottomBar, rechargeButton, tvMarqueeInfo, tvPlanInfo, tvPlanName, rvCombos, ivBackdrop,
          tvDescription, tvSubtitle, tvTip, viewSpace, bottomDivider, tvUsername, ivFooter);
    }
    // The resource name of the failing ID, in package:type/entry form, is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
