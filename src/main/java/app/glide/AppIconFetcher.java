package app.glide;

import com.blankj.utilcode.util.AppUtils;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.mineza.sollelin.storage.entities.GameEntity;

/**
 * Produces the icon synchronously inside loadData. cleanup and cancel are empty because the fetcher opens
 * nothing and has no pending work to stop.
 */
public class AppIconFetcher implements DataFetcher<Drawable> {
    public final GameEntity gameEntity;

    public AppIconFetcher(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
    }

    @NonNull
    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {

    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Drawable> callback) {
        Drawable appIcon = AppUtils.getAppIcon(gameEntity.getPackageName());
        // A missing icon is reported through callback.onLoadFailed with the package name in the message, not
        // thrown to the caller.
        if (appIcon != null) {
            callback.onDataReady(appIcon);
        } else {
            RuntimeException ex = new RuntimeException("Failed on load app logo, package: " + gameEntity.getPackageName());
            callback.onLoadFailed(ex);
        }
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
