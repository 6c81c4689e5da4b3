/*
 * Glide model loader that turns an installed GameEntity into its launcher icon Drawable.
 * buildLoadData pairs a cache key built from the package name with an AppIconFetcher for the
 * entity. IconLoaderFactory creates a new loader on each build call.
 */
package app.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.storage.entities.GameEntity;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class AppIconLoader implements ModelLoader<GameEntity, Drawable> {
    @Nullable
    @Override
    public ModelLoader.LoadData<Drawable> buildLoadData(@NonNull GameEntity model, int width, int height, @NonNull Options options) {
        // The key ignores width, height and options, so entities with the same package name map to
        // the same key.
        ObjectKey key = new ObjectKey("launch_icon://" + model.getPackageName());
        return new ModelLoader.LoadData<>(key, new AppIconFetcher(model));
    }

    @Override
    public boolean handles(@NonNull GameEntity model) {
        // Handles only installed entities. AppStreamLoader.handles is the exact complement, so each
        // entity matches one of the two loaders.
        return model.isInstalled();
    }

    public static final class IconLoaderFactory implements ModelLoaderFactory<GameEntity, Drawable> {
        @NonNull
        @Override
        public ModelLoader<GameEntity, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // multiFactory is not used, because this loader delegates to no other loader.
            return new AppIconLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
