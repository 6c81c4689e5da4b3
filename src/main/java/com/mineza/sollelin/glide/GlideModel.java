/*
 * Registers, at Glide startup, two model loaders for GameEntity so Glide can turn a game entity
 * into either a raw InputStream or an icon Drawable.
 */
package com.mineza.sollelin.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.mineza.sollelin.storage.entities.GameEntity;

import java.io.InputStream;

import app.glide.AppIconLoader;
import app.glide.AppStreamLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlideModel extends AppGlideModule {
    /**
     * append places these loaders after Glide's existing ones for the same types rather than
     * replacing them.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        //注册加载原始文件数据的加载器，GameEntity 是实体类
        registry.append(GameEntity.class, InputStream.class, new AppStreamLoader.StreamLoaderFactory());
        //注册加载图标的加载器，GameEntity 是实体类
        registry.append(GameEntity.class, Drawable.class, new AppIconLoader.IconLoaderFactory());

    }
}
