package app.glide;

import com.blankj.utilcode.util.AppUtils;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.mineza.sollelin.storage.entities.GameEntity;

/**
 * Produces the icon synchronously inside d. b and cancel are empty because the fetcher opens
 * nothing and has no pending work to stop.
 */
public class AppIconFetcher implements q.g.a.l.i.d<Drawable> {
    public final GameEntity gameEntity;

    public AppIconFetcher(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
    }

    @NonNull
    @Override
    public Class<Drawable> a() {
        return Drawable.class;
    }

    @Override
    public void b() {
    }

    @Override
    public void cancel() {

    }

    @Override
    public void d(@NonNull Priority priority, @NonNull q.g.a.l.i.d.a<? super Drawable> callback) {
        Drawable appIcon = AppUtils.getAppIcon(gameEntity.getPackageName());
        // A missing icon is reported through callback.c with the package name in the message, not
        // thrown to the caller.
        if (appIcon != null) {
            callback.e(appIcon);
        } else {
            RuntimeException ex = new RuntimeException("Failed on load app logo, package: " + gameEntity.getPackageName());
            callback.c(ex);
        }
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
