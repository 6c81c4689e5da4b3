package app.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.storage.entities.GameEntity;

import q.g.a.l.k.n;
import q.g.a.l.k.o_2;
import q.g.a.l.k.r_2;

public class AppIconLoader implements n<GameEntity, Drawable> {
    @Nullable
    @Override
    public n.a<Drawable> b(@NonNull GameEntity model, int width, int height, @NonNull q.g.a.l.e options) {
        q.g.a.q.d key = new q.g.a.q.d("launch_icon://" + model.getPackageName());
        return new n.a<>(key, new AppIconFetcher(model));
    }

    @Override
    public boolean a(@NonNull GameEntity model) {
        // Handles only installed entities. AppStreamLoader.a is the exact complement, so each
        // entity matches one of the two loaders.
        return model.isInstalled();
    }

    public static final class IconLoaderFactory implements o_2<GameEntity, Drawable> {
        @NonNull
        @Override
        public n<GameEntity, Drawable> b(@NonNull r_2 multiFactory) {
            return new AppIconLoader();
        }
    }
}
