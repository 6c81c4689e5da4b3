/*
 * Glide model loader for GameEntity models that are not installed. buildLoadData parses the
 * entity's icon URL into a Uri and hands it to a Uri-to-InputStream loader, so fetching and
 * caching follow that loader. StreamLoaderFactory obtains the delegate from Glide's
 * MultiModelLoaderFactory on each build call.
 */
package app.glide;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.storage.entities.GameEntity;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class AppStreamLoader implements ModelLoader<GameEntity, InputStream> {
    public final ModelLoader<Uri, InputStream> uriLoader;

    public AppStreamLoader(ModelLoader<Uri, InputStream> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GameEntity model, int width, int height, @NonNull Options options) {
        Uri apk = Uri.parse(model.getIconUrl());
        // The delegate's result, including a null LoadData, is returned unchanged; width, height
        // and options pass through as given.
        return this.uriLoader.buildLoadData(apk, width, height, options);
    }

    @Override
    public boolean handles(@NonNull GameEntity model) {
        // Handles only entities that are not installed, the complement of AppIconLoader.handles.
        return !model.isInstalled();
    }

    public static final class StreamLoaderFactory implements ModelLoaderFactory<GameEntity, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GameEntity, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build call asks multiFactory for the Uri to InputStream loader and wraps it.
            return new AppStreamLoader(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
