/*
 * Gives typed, final references to the views of the game details layout. Either inflate builds
 * R.layout.activity_game_details and passes its top view to bind. bind looks up each required id
 * in a fixed order and builds the binding only when all of them are found; otherwise it throws,
 * naming the first id it could not find. Guidelines, barriers, group views and a few text views
 * must exist but are not kept as fields. A lifecycle owner and view model can be stored afterwards
 * through the two setters, and nothing in this class reads them.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.R;
import com.mineza.sollelin.viewModel.GameDetailsViewModel;
import com.mineza.sollelin.ui.view.ExpandTabTextView;
import com.mineza.sollelin.view.MarqueeTextView;

/**
 * The constructor needs every required view of the layout, so bind is the usual way in. The public
 * fields are final and keep the views of one inflated tree.
 */
public final class ActivityGameDetailsBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView avatarTag;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final View coverShadow;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RecyclerView evalList;

  @NonNull
  public final TextView evalLowerTxv;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final ImageView guanBi;

  @NonNull
  public final ExpandTabTextView gundongdizi;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final View myScrolllerBottom;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, because bind passes its cast top view for both constructor
   * parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvPinglun;

  @NonNull
  public final ImageView shouCang;

  @NonNull
  public final ImageView shouCangAdd;

  @NonNull
  public final RecyclerView similar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvGengxinshijian;

  @NonNull
  public final MarqueeTextView tvLoudongdizi;

  @NonNull
  public final TextView tvPercentEmp;

  @NonNull
  public final View vernBottomGroup;

  /**
   * Views arrive by position in bind's lookup order, and several share a type, so reordering the
   * parameters still compiles but stores the wrong views. headerView, descriptionGroup, details,
   * evalTitleTxv, evalUpperTxv, infoText, myScroller, the two guidelines, topGroup, bottomBarrier
   * and bottomView are taken but not stored.
   */
  public ActivityGameDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionBtn,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull ImageView avatarTag,
      @NonNull View headerView, @NonNull ImageView cover, @NonNull View coverShadow,
      @NonNull TextView descText, @NonNull View descriptionGroup, @NonNull Barrier details,
      @NonNull RecyclerView evalList, @NonNull TextView evalLowerTxv, @NonNull TextView evalTitleTxv,
      @NonNull TextView evalUpperTxv, @NonNull TextView infoText, @NonNull TextView extraInfo,
      @NonNull ImageView guanBi, @NonNull ExpandTabTextView gundongdizi,
      @NonNull ShapeableImageView imgAvatar, @NonNull NestedScrollView myScroller,
      @NonNull View myScrolllerBottom, @NonNull TextView name,
      @NonNull Guideline pdGuideHeader, @NonNull Guideline pdGuideStart,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvPinglun, @NonNull ImageView shouCang,
      @NonNull ImageView shouCangAdd, @NonNull RecyclerView similar, @NonNull View topGroup,
      @NonNull TextView subTitle, @NonNull Barrier bottomBarrier, @NonNull TextView tvGengxinshijian,
      @NonNull MarqueeTextView tvLoudongdizi, @NonNull TextView tvPercentEmp,
      @NonNull View vernBottomGroup, @NonNull View bottomView) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.appIcon = appIcon;
    this.appName = appName;
    this.avatarTag = avatarTag;
    this.cover = cover;
    this.coverShadow = coverShadow;
    this.descText = descText;
    this.evalList = evalList;
    this.evalLowerTxv = evalLowerTxv;
    this.extraInfo = extraInfo;
    this.guanBi = guanBi;
    this.gundongdizi = gundongdizi;
    this.imgAvatar = imgAvatar;
    this.myScrolllerBottom = myScrolllerBottom;
    this.name = name;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.root = root;
    this.rvPinglun = rvPinglun;
    this.shouCang = shouCang;
    this.shouCangAdd = shouCangAdd;
    this.similar = similar;
    this.subTitle = subTitle;
    this.tvGengxinshijian = tvGengxinshijian;
    this.tvLoudongdizi = tvLoudongdizi;
    this.tvPercentEmp = tvPercentEmp;
    this.vernBottomGroup = vernBottomGroup;
  }

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  /**
   * Null until setViewModel runs; like lifecycleOwner, it is not read anywhere in this class.
   */
  public GameDetailsViewModel viewModel;

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(GameDetailsViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * Required by ViewBinding; returns the view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout attributes produce no layout params, and the view is
   * not attached to anything.
   */
  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's attributes, while false
    // stops it from attaching. The attach is done by hand below, and only when requested.
    View root = inflater.inflate(R.layout.activity_game_details, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the code after the block knows which id failed.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below; reaching the return
    // means all required views exist. Lookups run in a fixed order, so only the first missing id
    // is reported: if both the appIcon and cover ids were absent, the message names the appIcon
    // one.
    missingId: {
      id = 2131361812;
      // findViewById searches rootView and its descendants. A view of another class found under
      // this id fails the assignment with ClassCastException rather than taking the null path.
      TextView actionBtn = rootView.findViewById(id);
      if (actionBtn == null) {
        break missingId;
      }

      id = 2131361907;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = 2131361908;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = 2131361939;
      ImageView avatarTag = rootView.findViewById(id);
      if (avatarTag == null) {
        break missingId;
      }

      id = 2131361997;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131362089;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362153;
      View coverShadow = rootView.findViewById(id);
      if (coverShadow == null) {
        break missingId;
      }

      id = 2131362154;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = 2131362172;
      View descriptionGroup = rootView.findViewById(id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = 2131362184;
      // Barriers, guidelines and group views must be present even though the binding drops them
      // after construction.
      Barrier details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = 2131362227;
      RecyclerView evalList = rootView.findViewById(id);
      if (evalList == null) {
        break missingId;
      }

      id = 2131362239;
      TextView evalLowerTxv = rootView.findViewById(id);
      if (evalLowerTxv == null) {
        break missingId;
      }

      id = 2131362274;
      TextView evalTitleTxv = rootView.findViewById(id);
      if (evalTitleTxv == null) {
        break missingId;
      }

      id = 2131362278;
      TextView evalUpperTxv = rootView.findViewById(id);
      if (evalUpperTxv == null) {
        break missingId;
      }

      id = 2131362285;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131362290;
      TextView extraInfo = rootView.findViewById(id);
      if (extraInfo == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView guanBi = rootView.findViewById(id);
      if (guanBi == null) {
        break missingId;
      }

      id = 2131362390;
      ExpandTabTextView gundongdizi = rootView.findViewById(id);
      if (gundongdizi == null) {
        break missingId;
      }

      id = 2131362442;
      ShapeableImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = 2131363324;
      NestedScrollView myScroller = rootView.findViewById(id);
      if (myScroller == null) {
        break missingId;
      }

      id = 2131363332;
      View myScrolllerBottom = rootView.findViewById(id);
      if (myScrolllerBottom == null) {
        break missingId;
      }

      id = 2131363370;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = 2131363375;
      Guideline pdGuideHeader = rootView.findViewById(id);
      if (pdGuideHeader == null) {
        break missingId;
      }

      id = 2131363376;
      Guideline pdGuideStart = rootView.findViewById(id);
      if (pdGuideStart == null) {
        break missingId;
      }

      id = 2131363430;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = 2131363483;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The top view needs no lookup. The cast throws ClassCastException if the layout's top view
      // is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131363555;
      RecyclerView rvPinglun = rootView.findViewById(id);
      if (rvPinglun == null) {
        break missingId;
      }

      id = 2131363584;
      ImageView shouCang = rootView.findViewById(id);
      if (shouCang == null) {
        break missingId;
      }

      id = 2131363594;
      ImageView shouCangAdd = rootView.findViewById(id);
      if (shouCangAdd == null) {
        break missingId;
      }

      id = 2131363671;
      RecyclerView similar = rootView.findViewById(id);
      if (similar == null) {
        break missingId;
      }

      id = 2131363720;
      View topGroup = rootView.findViewById(id);
      if (topGroup == null) {
        break missingId;
      }

      id = 2131363743;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = 2131363781;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = 2131363862;
      TextView tvGengxinshijian = rootView.findViewById(id);
      if (tvGengxinshijian == null) {
        break missingId;
      }

      id = 2131363923;
      MarqueeTextView tvLoudongdizi = rootView.findViewById(id);
      if (tvLoudongdizi == null) {
        break missingId;
      }

      id = 2131363986;
      TextView tvPercentEmp = rootView.findViewById(id);
      if (tvPercentEmp == null) {
        break missingId;
      }

      id = 2131364003;
      View vernBottomGroup = rootView.findViewById(id);
      if (vernBottomGroup == null) {
        break missingId;
      }

      id = 2131364018;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order one to one.
      return new ActivityGameDetailsBinding(root, actionBtn, appIcon,
          appName, avatarTag, headerView, cover, coverShadow, descText, descriptionGroup, details,
          evalList, evalLowerTxv, evalTitleTxv, evalUpperTxv, infoText, extraInfo, guanBi,
          gundongdizi, imgAvatar, myScroller, myScrolllerBottom, name, pdGuideHeader, pdGuideStart,
          progress, recyclerView, root, rvPinglun, shouCang, shouCangAdd, similar, topGroup,
          subTitle, bottomBarrier, tvGengxinshijian, tvLoudongdizi, tvPercentEmp, vernBottomGroup,
          bottomView);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message. It
    // throws Resources.NotFoundException itself if the id is unknown to the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a resource exception, so callers
    // handling the failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
