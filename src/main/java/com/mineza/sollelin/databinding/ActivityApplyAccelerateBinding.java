/*
 * Finds the views of the apply-for-acceleration screen by id once, at construction. The
 * constructor is private, so inflate is the only way to build an instance. Callers read the app
 * list, its empty-state image and text, and the submit button through these fields.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;
import com.mineza.sollelin.viewModel.ApplyAccelerateViewModel;

/**
 * Binds R.layout.activity_apply_accelerate: back icon, the app list, its empty hint and the submit
 * button.
 */
public final class ActivityApplyAccelerateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView applyRecycler;

  @NonNull
  public final ImageView noInformationImage;

  @NonNull
  public final TextView notInformationText;

  @NonNull
  public final Button applyButton;

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  public ApplyAccelerateViewModel viewModel;

  private ActivityApplyAccelerateBinding(@NonNull View root) {
    // The cast needs the layout's root to be a LinearLayout; any other root throws
    // ClassCastException.
    this.rootView = (LinearLayout) root;
    this.backImage = root.findViewById(R.id.img_back);
    // Only the RecyclerView is found here. Its adapter and layout manager must be set by the
    // caller, or it shows no rows.
    this.applyRecycler = root.findViewById(R.id.recycler);
    // The empty state is two separate views, an image and a text, so showing or hiding it means
    // toggling both fields.
    this.noInformationImage = root.findViewById(R.id.iv_empty);
    this.notInformationText = root.findViewById(R.id.tv_empty);
    this.applyButton = root.findViewById(R.id.bt_apply_accelerate);
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(ApplyAccelerateViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAccelerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the returned binding's getRoot is the view to
    // set as content.
    return new ActivityApplyAccelerateBinding(inflater.inflate(R.layout.activity_apply_accelerate, null, false));
  }
}
