package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mineza.sollelin.glide.GlideModel;

import java.util.Collections;
import java.util.Set;

/**
 * The glue that Glide's annotation processor generates in a Gradle build: it hands Glide the app's
 * module, so the game-icon loaders are registered.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModel appGlideModule = new GlideModel();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
