/*
 * Wraps one inflated layout, whose root is a NestedScrollView, in typed fields. inflate builds the
 * tree, optionally adds it to a parent and passes the root to bind. bind fetches 36 views by id in
 * a fixed order and throws, naming the first id that is missing. Every lookup is required,
 * including views that get no field here, so the layout must keep them all. The constructor
 * receives every view found and keeps 22 of them, plus the root, in fields.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.view.MarqueeTextView;

public final class FragmentMyBinding implements ViewBinding{
  /**
   * The same object bind also passes to the constructor as scrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button Button2;

  @NonNull
  public final Button Button3;

  /**
   * Typed only as View, so any widget class under this id passes bind.
   */
  @NonNull
  public final View Card_Over_Line;

  /**
   * The field shares its name with the ImageView type. Where the name stands in a declaration or
   * cast, Java reads it as the class; as an expression it is this field.
   */
  @NonNull
  public final ImageView ImageView;

  @NonNull
  public final TextView UserNumbers;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView clickSetting;

  @NonNull
  public final TextView delCash;

  @NonNull
  public final ListView functionList;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound without a cast, so any View subclass under this id is accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final ImageView view6;

  /**
   * Looked up without a cast, like view1, so the widget class under this id is free.
   */
  @NonNull
  public final View view7;

  @NonNull
  public final ImageView viewGroup;

  @NonNull
  public final Button view2;

  @NonNull
  public final Button view3;

  /**
   * The layout must declare a MarqueeTextView for this id, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MarqueeTextView view4;

  @NonNull
  public final TextView view5;

  /**
   * Parameters follow bind's lookup order, with the root first and again as scrollView; only the
   * views that have fields are stored.
   */
  public FragmentMyBinding(@NonNull NestedScrollView rootView, @NonNull Button Button2,
      @NonNull Button Button3, @NonNull CardView CardView, @NonNull View Card_Over_Line,
      @NonNull TextView Description, @NonNull ImageView ImageView,
      @NonNull TextView UserNumbers, @NonNull ImageView arrow, @NonNull ImageView imageView2,
      @NonNull ShapeableImageView avatar, @NonNull ImageView clickSetting,
      @NonNull TextView delCash, @NonNull ImageView imageView3,
      @NonNull ListView functionList, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView4, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull ImageView imageView, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar progressBar, @NonNull ImageView imageView5,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout,
      @NonNull View view1, @NonNull TextView textView3, @NonNull ImageView view6,
      @NonNull View view7, @NonNull ImageView viewGroup, @NonNull Button view2,
      @NonNull Button view3, @NonNull TextView textView4,
      @NonNull MarqueeTextView marqueeTextView, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull MarqueeTextView view4, @NonNull TextView view5) {
    this.rootView = rootView;
    this.Button2 = Button2;
    this.Button3 = Button3;
    this.Card_Over_Line = Card_Over_Line;
    this.ImageView = ImageView;
    this.UserNumbers = UserNumbers;
    this.arrow = arrow;
    this.avatar = avatar;
    this.clickSetting = clickSetting;
    this.delCash = delCash;
    this.functionList = functionList;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.imageView5 = imageView5;
    this.recyclerView = recyclerView;
    this.view1 = view1;
    this.view6 = view6;
    this.view7 = view7;
    this.viewGroup = viewGroup;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than the parent, which bind needs; the
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(2131558519, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out with id unchanged. For example, if no view has 2131362013, id is
    // still 2131362013 when the throw below runs, and the message names that resource.
    missingId: {
      id = 2131362000;
      Button Button2 = (Button) rootView.findViewById(id);
      if (Button2 == null) {
        break missingId;
      }

      id = 2131362013;
      Button Button3 = (Button) rootView.findViewById(id);
      if (Button3 == null) {
        break missingId;
      }

      id = 2131362035;
      // The local shares its name with the CardView type. It is found and checked, then passed to
      // the constructor.
      CardView CardView = (CardView) rootView.findViewById(id);
      if (CardView == null) {
        break missingId;
      }

      id = 2131362222;
      View Card_Over_Line = rootView.findViewById(id);
      if (Card_Over_Line == null) {
        break missingId;
      }

      id = 2131362223;
      TextView Description = (TextView) rootView.findViewById(id);
      if (Description == null) {
        break missingId;
      }

      id = 2131362349;
      ImageView ImageView = (ImageView) rootView.findViewById(id);
      if (ImageView == null) {
        break missingId;
      }

      id = 2131362350;
      TextView UserNumbers = (TextView) rootView.findViewById(id);
      if (UserNumbers == null) {
        break missingId;
      }

      id = 2131362369;
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131362370;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131362376;
      ShapeableImageView avatar = (ShapeableImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362377;
      ImageView clickSetting = (ImageView) rootView.findViewById(id);
      if (clickSetting == null) {
        break missingId;
      }

      id = 2131363194;
      TextView delCash = (TextView) rootView.findViewById(id);
      if (delCash == null) {
        break missingId;
      }

      id = 2131363195;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131363207;
      ListView functionList = (ListView) rootView.findViewById(id);
      if (functionList == null) {
        break missingId;
      }

      id = 2131363243;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131363244;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131363245;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131363246;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131363253;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup: the root itself is the scroll view. A root of another class fails with
      // ClassCastException here, not through the missing-view path.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = 2131363432;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363455;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131363493;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363518;
      RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131363521;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131363522;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131363590;
      ImageView view6 = (ImageView) rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      // Ids are unique across the whole app, not per layout, so this same literal also identifies
      // a view in the game layout binding.
      id = 2131363720;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = 2131363730;
      // Despite its name, the view under this id must be an ImageView for the cast to succeed.
      ImageView viewGroup = (ImageView) rootView.findViewById(id);
      if (viewGroup == null) {
        break missingId;
      }

      id = 2131363766;
      Button view2 = (Button) rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131363770;
      Button view3 = (Button) rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = 2131363904;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131363905;
      MarqueeTextView marqueeTextView = (MarqueeTextView) rootView.findViewById(id);
      if (marqueeTextView == null) {
        break missingId;
      }

      id = 2131363906;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131363907;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131363975;
      MarqueeTextView view4 = (MarqueeTextView) rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = 2131363976;
      TextView view5 = (TextView) rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // scrollView goes in twice: as the root and as the matching constructor parameter.
      return new FragmentMyBinding(scrollView, Button2, Button3, CardView,
          Card_Over_Line, Description, ImageView, UserNumbers, arrow, imageView2, avatar,
          clickSetting, delCash, imageView3, functionList, constraintLayout, imageView4,
          textView1, textView2, imageView, scrollView, progressBar, imageView5, recyclerView,
          relativeLayout, view1, textView3, view6, view7, viewGroup, view2, view3, textView4,
          marqueeTextView, textView5, textView6, view4, view5);
    }
    // Reached only through a break, so id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
