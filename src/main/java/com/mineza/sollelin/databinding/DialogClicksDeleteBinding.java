/*
 * Binds the dialog_clicks_delete layout, a LinearLayout root with two text views used as the
 * confirm and decline controls. inflate creates the tree without attaching it, adds it to the
 * parent only when attachToParent is true, and passes the root to bind. bind finds ok and then
 * tvNo. If either is missing, it throws a NullPointerException whose message carries that view's
 * resource name.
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

public final class DialogClicksDeleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView tvNo;

  public DialogClicksDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView ok,
      @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.ok = ok;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClicksDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag gives the view the parent's layout params without attaching; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clicks_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClicksDeleteBinding bind(@NonNull View rootView) {
    // Tracks the id currently sought, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.ok;
      TextView ok = (TextView) rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = (TextView) rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-view error.
      return new DialogClicksDeleteBinding((LinearLayout) rootView, ok, tvNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
