/*
 * Wraps a small ConstraintLayout view with an image and a name label. inflate builds it from
 * R.layout.view_clicks and passes it to bind. bind looks up clicks_img and then tv_name, and
 * throws a NullPointerException naming the first one absent, so a returned binding always holds
 * both views.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class ViewClicksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clicksImg;

  @NonNull
  public final TextView tvName;

  public ViewClicksBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clicksImg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clicksImg = clicksImg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_clicks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClicksBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If clicks_img resolves but tv_name does not, the block is
    // left with id equal to R.id.tv_name, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.clicks_img;
      ImageView clicksImg = rootView.findViewById(id);
      if (clicksImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewClicksBinding((ConstraintLayout) rootView, clicksImg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
