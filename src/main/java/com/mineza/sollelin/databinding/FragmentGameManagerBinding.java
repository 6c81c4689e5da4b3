/*
 * Binds a layout whose only required view is a RecyclerView. bind looks it up and throws, naming
 * the id, if it is absent. The constructor also stores that list under a second name and fills
 * twelve fields for three top slots, each slot having an icon, a name text, a download button and
 * a progress bar. These slot views are fetched by resource id when the binding is built; bind
 * never checks them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class FragmentGameManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  // The older fragment/GameManagerFragment reads the list as rankingList, and the three top slots.
  public final RecyclerView rankingList;
  public final ImageView firstIcon, secondIcon, thirdIcon;
  public final TextView firstNameText, secondNameText, thirdNameText;
  public final TextView firstDownloadButton, secondDownloadButton, thirdDownloadButton;
  public final ProgressBar firstProgress, secondProgress, thirdProgress;

  public FragmentGameManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    // rankingList and recyclerView are the same object.
    rankingList = recyclerView;
    // None of the twelve slot lookups is required: a missing id leaves that field null. A view of
    // the wrong type fails with ClassCastException on assignment, because the generic findViewById
    // casts to the field's type.
    firstIcon = rootView.findViewById(R.id.first_icon);
    secondIcon = rootView.findViewById(R.id.second_icon);
    thirdIcon = rootView.findViewById(R.id.third_icon);
    firstNameText = rootView.findViewById(R.id.first_name_text);
    secondNameText = rootView.findViewById(R.id.second_name_text);
    thirdNameText = rootView.findViewById(R.id.third_name_text);
    firstDownloadButton = rootView.findViewById(R.id.first_download_button);
    secondDownloadButton = rootView.findViewById(R.id.second_download_button);
    thirdDownloadButton = rootView.findViewById(R.id.third_download_button);
    firstProgress = rootView.findViewById(R.id.first_progress);
    secondProgress = rootView.findViewById(R.id.second_progress);
    thirdProgress = rootView.findViewById(R.id.third_progress);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the returned view the layout root, which bind
    // needs.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameManagerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set, so the throw below names that view's
    // resource.
    missingId: {
      id = 2131363459;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException instead of
      // the missing-view error.
      return new FragmentGameManagerBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
