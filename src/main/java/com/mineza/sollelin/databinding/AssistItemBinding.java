/*
 * Wraps the assist_item layout, whose root is a GridLayout2, and exposes its eight LinearLayout
 * rows as fields. Callers either call inflate, which builds the tree detached and can then add it
 * to a parent, or call bind on a tree that already exists. Both paths end in bind. It resolves
 * each id in a fixed order and builds the binding only when every lookup succeeds. If a view is
 * absent, bind throws a NullPointerException naming the first id that was not found.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.view.GridLayout2;

public final class AssistItemBinding implements ViewBinding {
  @NonNull
  public final GridLayout2 rootView;

  @NonNull
  public final LinearLayout eighthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout seventhRow;

  @NonNull
  public final LinearLayout sixthRow;

  @NonNull
  public final LinearLayout thirdRow;

  public AssistItemBinding(@NonNull GridLayout2 rootView, @NonNull LinearLayout eighthRow,
      @NonNull LinearLayout fifthRow, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout fourthRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout seventhRow, @NonNull LinearLayout sixthRow,
      @NonNull LinearLayout thirdRow, @NonNull TextView vipFun) {
    this.rootView = rootView;
    this.eighthRow = eighthRow;
    this.fifthRow = fifthRow;
    this.firstRow = firstRow;
    this.fourthRow = fourthRow;
    this.secondRow = secondRow;
    this.seventhRow = seventhRow;
    this.sixthRow = sixthRow;
    this.thirdRow = thirdRow;
  }

  @Override
  @NonNull
  public GridLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view; the addView below attaches it only on request. With attachToParent true, parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.assist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup leaves this labelled block with break, and all of them share the single
    // error path after it.
    missingId: {
      id = R.id.eighth_row;
      // Lookups run in this order. If both eighth_row and first_row are absent, the error reports
      // eighth_row because it is tried first.
      LinearLayout eighthRow = (LinearLayout) rootView.findViewById(id);
      if (eighthRow == null) {
        break missingId;
      }

      id = R.id.fifth_row;
      LinearLayout fifthRow = (LinearLayout) rootView.findViewById(id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = (LinearLayout) rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.fourth_row;
      LinearLayout fourthRow = (LinearLayout) rootView.findViewById(id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = (LinearLayout) rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.seventh_row;
      LinearLayout seventhRow = (LinearLayout) rootView.findViewById(id);
      if (seventhRow == null) {
        break missingId;
      }

      id = R.id.sixth_row;
      LinearLayout sixthRow = (LinearLayout) rootView.findViewById(id);
      if (sixthRow == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = (LinearLayout) rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.vipFun;
      TextView vipFun = (TextView) rootView.findViewById(id);
      if (vipFun == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a GridLayout2 throws
      // ClassCastException here rather than the missing-view error.
      return new AssistItemBinding((GridLayout2) rootView, eighthRow, fifthRow, firstRow, fourthRow,
          secondRow, seventhRow, sixthRow, thirdRow, vipFun);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
