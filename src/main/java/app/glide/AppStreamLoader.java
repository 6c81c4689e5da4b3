package app.glide;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.storage.entities.GameEntity;

import java.io.InputStream;

import q.g.a.l.k.n;
import q.g.a.l.k.o_2;
import q.g.a.l.k.r_2;

public class AppStreamLoader implements n<GameEntity, InputStream> {
    public final n<Uri, InputStream> uriLoader;

    public AppStreamLoader(n<Uri, InputStream> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Nullable
    @Override
    public n.a<InputStream> b(@NonNull GameEntity model, int width, int height, @NonNull q.g.a.l.e options) {
        // The icon string is parsed as a Uri, and the whole load goes to the Uri loader with the
        // same width, height and options.
        Uri apk = Uri.parse(model.getIcon());
        return this.uriLoader.b(apk, width, height, options);
    }

    @Override
    public boolean a(@NonNull GameEntity model) {
        // Handles only entities that are not installed, the complement of AppIconLoader.a.
        return !model.isInstalled();
    }

    public static final class StreamLoaderFactory implements o_2<GameEntity, InputStream> {
        @NonNull
        @Override
        public n<GameEntity, InputStream> b(@NonNull r_2 multiFactory) {
            return new AppStreamLoader(multiFactory.d(Uri.class, InputStream.class));
        }
    }
}
