/*
 * Declares the data-binding type for the game card row, with fields for its cover image, shaped
 * image and two text views. Both inflate overloads end in ViewDataBinding.inflateInternal with the
 * game card layout. The three-argument form only supplies DataBindingUtil's default component.
 * RecyclerItemGameCardBindingImpl passes in the views it has mapped from that layout as
 * constructor arguments.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.R;

public abstract class RecyclerItemGameCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * _root and _localFieldCount go straight to ViewDataBinding; the subclass passes 0, meaning
   * there are no observable fields to track.
   */
  public RecyclerItemGameCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RealtimeBlurView blurImage, ImageView coverImage, ShapeableImageView shapeImage,
      TextView titleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.shapeImage = shapeImage;
    this.titleText = titleText;
    this.descText = descText;
  }

  @NonNull
  public static RecyclerItemGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal returns a plain ViewDataBinding.
    return (RecyclerItemGameCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycler_item_game_card, root, attachToRoot, component);
  }
}
