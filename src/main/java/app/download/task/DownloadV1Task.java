/*
 * Runs a download through SocketDownloader for one DownloadEntity row of download version 1. Each
 * instance builds its own SocketDownloader. start passes the row's url, file name, game fields and
 * directory with a shared listener that ignores all callbacks, so progress is not observed here.
 * pause is keyed by the game package. delete removes the local file and the url's entry in
 * GameDownloadCache.
 */
package app.download.task;

import com.mineza.sollelin.App;
import com.mineza.sollelin.utils.Assertion;

import java.io.File;

import app.download.SocketDownloader;
import app.logging.Logger;
import app.download.db.DownloadEntity;
import app.download.cache.GameDownloadCache;
import com.blankj.utilcode.util.FileUtils;

public class DownloadV1Task {
    /**
     * Shared by every instance. Progress, errors and completion reported to it are discarded.
     */
    public static final SocketDownloader.DownloadListener NO_OP_LISTENER = new NoOpListener();


    public final SocketDownloader downloader;
    public final DownloadEntity entity;

    public DownloadV1Task(DownloadEntity entity) {
        this.downloader = new SocketDownloader(App.appContext);
        this.entity = entity;
    }

    public void start() {
        downloader.download(entity.getUrl(), entity.getFilename(), entity.getGameId(),
                entity.getGameName(), entity.getGamePackage(), entity.getDir(), NO_OP_LISTENER,
                entity.isIncentive());
    }

    /**
     * Pauses by package name rather than by url, so the pause applies to whatever the downloader
     * tracks under that package.
     */
    public void pause() {
        downloader.pause(entity.getGamePackage());
    }

    /**
     * Must run off the main thread. A missing or null file is skipped, but the cache entry is
     * removed either way.
     */
    public void delete(String reason) {
        Assertion.checkOffMainThreadDefault();
        Logger.debug("DownloadV1", "请求删除下载任务 reason:" + reason);
        File file = entity.getFile();
        if (file != null && file.exists()) {
            Logger.debug("DownloadV1", "请求删除文件: " + file.getAbsolutePath());
            FileUtils.delete(file);
        }
        GameDownloadCache.removeDownload(entity.getUrl());
    }

    public static class NoOpListener implements SocketDownloader.DownloadListener {
        @Override
        public void onProgress(int percent) {

        }

        @Override
        public void onError(Exception exception) {

        }

        @Override
        public void onComplete() {

        }
    }
}
