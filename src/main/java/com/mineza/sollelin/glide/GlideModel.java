package com.mineza.sollelin.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.mineza.sollelin.storage.entities.GameEntity;

import java.io.InputStream;

import app.glide.AppIconLoader;
import app.glide.AppStreamLoader;
import q.g.a.c;
import q.g.a.n.a;

public class GlideModel extends a{
    @Override
    public void b(@NonNull Context context, @NonNull c glide, @NonNull Registry registry) {
        //注册加载原始文件数据的加载器，GameEntity 是实体类
        registry.o(GameEntity.class, InputStream.class, new AppStreamLoader.StreamLoaderFactory());
        //注册加载图标的加载器，GameEntity 是实体类
        registry.o(GameEntity.class, Drawable.class, new AppIconLoader.IconLoaderFactory());

    }
}
