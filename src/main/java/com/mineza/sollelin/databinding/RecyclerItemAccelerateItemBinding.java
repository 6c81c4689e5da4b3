/*
 * Gathers the views of a ConstraintLayout list row into public fields: header and details texts,
 * three option rows with switches, an app image and name, a scrolling message board, a nested
 * RecyclerView, a SlideLayout and status texts. inflate creates the row from
 * R.layout.recycler_item_accelerate_item without attaching it, adds it to parent only on request,
 * then hands it to bind. bind makes 38 findViewById lookups in a fixed order and stops at the
 * first null. On success it builds the binding through the constructor; on a miss it throws
 * NullPointerException naming that id's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.d.lib.slidelayout.SlideLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.R;
import com.mineza.sollelin.view.MarqueeTextView;
import com.mineza.sollelin.ui.view.NotDraggableSwitch;
import com.mineza.sollelin.ui.view.TextSwitcherScrollerView;

public final class RecyclerItemAccelerateItemBinding implements ViewBinding {
  /**
   * This is the same object as accelerateItem, because bind passes the root view for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button btnTemplate;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ConstraintLayout firstOptionLayout;

  /**
   * One of five NotDraggableSwitch fields, along with the second and third option switches,
   * switchCompact and switchCpu. Callers must pick the right field, since bind matches each one to
   * a different id.
   */
  @NonNull
  public final NotDraggableSwitch firstOptionSwitch;

  @NonNull
  public final TextView firstOptionTitle;

  @NonNull
  public final ConstraintLayout itemName;

  @NonNull
  public final ConstraintLayout secondOptionLayout;

  @NonNull
  public final NotDraggableSwitch secondOptionSwitch;

  @NonNull
  public final TextView secondOptionTitle;

  @NonNull
  public final ShapeableImageView mAppImg;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final ConstraintLayout messageBoardLayout;

  @NonNull
  public final TextSwitcherScrollerView vtsvMessageBoard;

  /**
   * This view is not found by id. bind assigns the root view itself, so it and rootView always
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout accelerateItem;

  /**
   * A list nested inside this row. It is found by searching the row's own subtree, so it belongs
   * to this row's view tree and is not the list that holds the row.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout thirdOptionLayout;

  @NonNull
  public final NotDraggableSwitch thirdOptionSwitch;

  @NonNull
  public final TextView thirdOptionTitle;

  @NonNull
  public final SlideLayout slideview;

  @NonNull
  public final NotDraggableSwitch switchCompact;

  @NonNull
  public final NotDraggableSwitch switchCpu;

  /**
   * Held as MarqueeTextView, so the view behind this id in the layout must be that type or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final MarqueeTextView txtAppName;

  @NonNull
  public final TextView txtHintPermission;

  @NonNull
  public final TextView txtPkg;

  @NonNull
  public final TextView txtStatus;

  /**
   * Parameters arrive in bind's lookup order, with accelerateItem at the point where the root is
   * cast. Many neighbouring parameters share a type, such as TextView, ImageView, ConstraintLayout
   * or NotDraggableSwitch. Swapping two of them still compiles but stores the wrong view in a
   * field, so the order here and in the call in bind must change together.
   */
  public RecyclerItemAccelerateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerIcon, @NonNull TextView headerText,
      @NonNull TextView headerSubText, @NonNull Button btnTemplate,
      @NonNull ImageView detailsIcon, @NonNull ConstraintLayout detailsLayout,
      @NonNull TextView detailsText, @NonNull TextView detailsSubText,
      @NonNull TextView firstOptionDesc, @NonNull ImageView firstOptionIcon,
      @NonNull ConstraintLayout firstOptionLayout, @NonNull NotDraggableSwitch firstOptionSwitch,
      @NonNull TextView firstOptionTitle, @NonNull ConstraintLayout itemName,
      @NonNull TextView secondOptionDesc, @NonNull ImageView secondOptionIcon,
      @NonNull ConstraintLayout secondOptionLayout, @NonNull NotDraggableSwitch secondOptionSwitch,
      @NonNull TextView secondOptionTitle, @NonNull ShapeableImageView mAppImg,
      @NonNull LinearLayout llName, @NonNull LinearLayout llDetails,
      @NonNull ImageView messageBoardIcon, @NonNull ConstraintLayout messageBoardLayout,
      @NonNull TextSwitcherScrollerView vtsvMessageBoard, @NonNull ConstraintLayout accelerateItem,
      @NonNull RecyclerView recyclerView, @NonNull TextView thirdOptionDesc,
      @NonNull ImageView thirdOptionIcon, @NonNull ConstraintLayout thirdOptionLayout,
      @NonNull NotDraggableSwitch thirdOptionSwitch, @NonNull TextView thirdOptionTitle,
      @NonNull SlideLayout slideview, @NonNull NotDraggableSwitch switchCompact,
      @NonNull NotDraggableSwitch switchCpu, @NonNull MarqueeTextView txtAppName,
      @NonNull TextView txtHintPermission, @NonNull TextView txtPkg,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.btnTemplate = btnTemplate;
    this.detailsLayout = detailsLayout;
    this.detailsText = detailsText;
    this.firstOptionLayout = firstOptionLayout;
    this.firstOptionSwitch = firstOptionSwitch;
    this.firstOptionTitle = firstOptionTitle;
    this.itemName = itemName;
    this.secondOptionLayout = secondOptionLayout;
    this.secondOptionSwitch = secondOptionSwitch;
    this.secondOptionTitle = secondOptionTitle;
    this.mAppImg = mAppImg;
    this.llName = llName;
    this.llDetails = llDetails;
    this.messageBoardLayout = messageBoardLayout;
    this.vtsvMessageBoard = vtsvMessageBoard;
    this.accelerateItem = accelerateItem;
    this.recyclerView = recyclerView;
    this.thirdOptionLayout = thirdOptionLayout;
    this.thirdOptionSwitch = thirdOptionSwitch;
    this.thirdOptionTitle = thirdOptionTitle;
    this.slideview = slideview;
    this.switchCompact = switchCompact;
    this.switchCpu = switchCpu;
    this.txtAppName = txtAppName;
    this.txtHintPermission = txtHintPermission;
    this.txtPkg = txtPkg;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level ConstraintLayout. This is the view a caller attaches or hands to a
    // list holder.
    return rootView;
  }

  @NonNull
  public static RecyclerItemAccelerateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; parent only supplies layout parameters. When
    // attachToParent is true the row is added with addView afterwards, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.recycler_item_accelerate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run strictly in this order and stop at the first null. If several views are absent,
   * only the earliest one in this sequence is reported.
   */
  @NonNull
  public static RecyclerItemAccelerateItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // A labeled block lets any failed check jump straight to the throw while id still holds the
    // failing value. A full pass returns from inside the block, so the throw runs only on a miss.
    missingId: {
      id = 2131361903;
      // Views that appear only as constructor arguments, such as this icon and the other icons,
      // descriptions and sub texts, are still required. A layout missing any of them fails bind
      // like any other.
      ImageView headerIcon = rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      id = 2131361904;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131361905;
      TextView headerSubText = rootView.findViewById(id);
      if (headerSubText == null) {
        break missingId;
      }

      id = 2131361965;
      Button btnTemplate = rootView.findViewById(id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = 2131362068;
      ImageView detailsIcon = rootView.findViewById(id);
      if (detailsIcon == null) {
        break missingId;
      }

      id = 2131362069;
      ConstraintLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131362070;
      TextView detailsText = rootView.findViewById(id);
      if (detailsText == null) {
        break missingId;
      }

      id = 2131362071;
      TextView detailsSubText = rootView.findViewById(id);
      if (detailsSubText == null) {
        break missingId;
      }

      id = 2131362105;
      TextView firstOptionDesc = rootView.findViewById(id);
      if (firstOptionDesc == null) {
        break missingId;
      }

      id = 2131362106;
      ImageView firstOptionIcon = rootView.findViewById(id);
      if (firstOptionIcon == null) {
        break missingId;
      }

      id = 2131362107;
      ConstraintLayout firstOptionLayout = rootView.findViewById(id);
      if (firstOptionLayout == null) {
        break missingId;
      }

      id = 2131362108;
      // findViewById returns the view cast to the declared type. If the id belongs to a plain
      // switch or another class, this line throws ClassCastException rather than taking the null
      // branch.
      NotDraggableSwitch firstOptionSwitch = rootView.findViewById(id);
      if (firstOptionSwitch == null) {
        break missingId;
      }

      id = 2131362109;
      TextView firstOptionTitle = rootView.findViewById(id);
      if (firstOptionTitle == null) {
        break missingId;
      }

      id = 2131362112;
      ConstraintLayout itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = 2131362323;
      TextView secondOptionDesc = rootView.findViewById(id);
      if (secondOptionDesc == null) {
        break missingId;
      }

      id = 2131362324;
      ImageView secondOptionIcon = rootView.findViewById(id);
      if (secondOptionIcon == null) {
        break missingId;
      }

      id = 2131362325;
      ConstraintLayout secondOptionLayout = rootView.findViewById(id);
      if (secondOptionLayout == null) {
        break missingId;
      }

      id = 2131362326;
      NotDraggableSwitch secondOptionSwitch = rootView.findViewById(id);
      if (secondOptionSwitch == null) {
        break missingId;
      }

      id = 2131362327;
      TextView secondOptionTitle = rootView.findViewById(id);
      if (secondOptionTitle == null) {
        break missingId;
      }

      id = 2131362442;
      ShapeableImageView mAppImg = rootView.findViewById(id);
      if (mAppImg == null) {
        break missingId;
      }

      id = 2131363169;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = 2131363181;
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = 2131363342;
      ImageView messageBoardIcon = rootView.findViewById(id);
      if (messageBoardIcon == null) {
        break missingId;
      }

      id = 2131363343;
      ConstraintLayout messageBoardLayout = rootView.findViewById(id);
      if (messageBoardLayout == null) {
        break missingId;
      }

      id = 2131363344;
      TextSwitcherScrollerView vtsvMessageBoard = rootView.findViewById(id);
      if (vtsvMessageBoard == null) {
        break missingId;
      }

      // The root itself stands in for accelerateItem, so there is no lookup and no null check
      // here, and id keeps the previous value. The cast assumes the layout's root is a
      // ConstraintLayout.
      ConstraintLayout accelerateItem = (ConstraintLayout) rootView;

      // findViewById searches the whole subtree from the root. Views nested inside llName,
      // llDetails, the option layouts or the message board layout are therefore found without
      // looking up their containers first.
      id = 2131363544;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363675;
      TextView thirdOptionDesc = rootView.findViewById(id);
      if (thirdOptionDesc == null) {
        break missingId;
      }

      id = 2131363676;
      ImageView thirdOptionIcon = rootView.findViewById(id);
      if (thirdOptionIcon == null) {
        break missingId;
      }

      id = 2131363677;
      ConstraintLayout thirdOptionLayout = rootView.findViewById(id);
      if (thirdOptionLayout == null) {
        break missingId;
      }

      id = 2131363678;
      NotDraggableSwitch thirdOptionSwitch = rootView.findViewById(id);
      if (thirdOptionSwitch == null) {
        break missingId;
      }

      id = 2131363679;
      TextView thirdOptionTitle = rootView.findViewById(id);
      if (thirdOptionTitle == null) {
        break missingId;
      }

      id = 2131363682;
      // Found as a descendant like the other views, so the SlideLayout sits somewhere inside the
      // ConstraintLayout root rather than being the root.
      SlideLayout slideview = rootView.findViewById(id);
      if (slideview == null) {
        break missingId;
      }

      id = 2131363736;
      NotDraggableSwitch switchCompact = rootView.findViewById(id);
      if (switchCompact == null) {
        break missingId;
      }

      id = 2131363737;
      NotDraggableSwitch switchCpu = rootView.findViewById(id);
      if (switchCpu == null) {
        break missingId;
      }

      id = 2131363923;
      MarqueeTextView txtAppName = rootView.findViewById(id);
      if (txtAppName == null) {
        break missingId;
      }

      id = 2131363937;
      TextView txtHintPermission = rootView.findViewById(id);
      if (txtHintPermission == null) {
        break missingId;
      }

      id = 2131363950;
      TextView txtPkg = rootView.findViewById(id);
      if (txtPkg == null) {
        break missingId;
      }

      id = 2131363968;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned non-null. The root is cast again for the
      // rootView argument, and accelerateItem passes the same object a second time.
      return new RecyclerItemAccelerateItemBinding((ConstraintLayout) rootView,
          headerIcon, headerText, headerSubText, btnTemplate, detailsIcon, detailsLayout,
          detailsText, detailsSubText, firstOptionDesc, firstOptionIcon, firstOptionLayout,
          firstOptionSwitch, firstOptionTitle, itemName, secondOptionDesc, secondOptionIcon,
          secondOptionLayout, secondOptionSwitch, secondOptionTitle, mAppImg, llName, llDetails,
          messageBoardIcon, messageBoardLayout, vtsvMessageBoard, accelerateItem, recyclerView,
          thirdOptionDesc, thirdOptionIcon, thirdOptionLayout, thirdOptionSwitch,
          thirdOptionTitle, slideview, switchCompact, switchCpu, txtAppName, txtHintPermission,
          txtPkg, txtStatus);
    }
    // Example: if only txtPkg is absent, every earlier check passes, id still holds txtPkg's value
    // at the break, and the message carries that id's resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
