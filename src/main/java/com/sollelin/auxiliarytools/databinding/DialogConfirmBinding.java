/*
 * View binding for the confirm dialog with title, content, cancel and save text views. inflate
 * inflates the layout and passes its root to bind, which builds the binding only when all four ids
 * are found.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * Arguments come as cancel, content, save, title, unlike the field order. All four are TextView,
   * so a mix-up compiles and only shows on screen.
   */
  public DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView tvContent, @NonNull TextView btSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelView = btCancel;
    this.saveView = btSave;
    this.contentView = tvContent;
    this.titleView = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done with addView.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id names the first view found missing, in the order checked below.
    missingId: {
      id = R.id.tv_cancel;
      TextView btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new DialogConfirmBinding((LinearLayout) rootView, btCancel, tvContent, btSave,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
