package com.mineza.sollelin.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;

public class BannerImageLoader extends ImageLoader {

    // Loads the banner item's image address into the given view.
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Banner items must be Strings; any other type throws ClassCastException here.
        Glide.with(context).load((String) path).into(imageView);
    }
}
