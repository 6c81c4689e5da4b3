package com.mineza.sollelin.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;

/**
 * path must be a String or null; any other type throws ClassCastException at the cast.
 */
public class BannerImageLoader extends ImageLoader {
  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
    Glide.with(context)
        .load((String)path)
        .into(imageView);
  }
}
