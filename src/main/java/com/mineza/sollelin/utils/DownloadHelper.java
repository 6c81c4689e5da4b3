/*
 * Drives a game's download button from shared state: ApkDownloader's static maps, the "Download"
 * preferences, MainActivity's installed packages and version codes, and AppConfig's listed version
 * codes. bindStatus only reads that state and reports through the DownloadCallback. start changes
 * it, and for a new download it fetches a link before handing over to ApkDownloader. The
 * downloader's callbacks come from its own thread and are posted through HttpRequest.main.
 */
package com.mineza.sollelin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.data.DownloadBean;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.network.utils.ApiHeaders;
import com.mineza.sollelin.utils.http.HttpRequest;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.data.AppPref;
import app.util.CryptoUtils;
import app.util.PackageUtils;

/**
 * The download button of a game on the older screens. bindStatus shows its state: "加速" when the
 * game is installed and current, "更新" when a newer version is listed, the percent while it
 * downloads, "继续" when its download was stopped halfway, "安装" once the APK is in the download
 * folder, else "下载". Constructing one acts on the button: installs a downloaded APK, reports
 * "加速" for an installed game, stops a running download, or fetches the download link and
 * downloads the APK (going on from where a stopped one ended), posting "downloading:" or
 * "updating:" with the package name for the download list.
 */
public class DownloadHelper {
    /** The game the download controls last acted on. */
    public static ItemsBean current;

    /**
     * bindStatus calls both methods, while start only sets the text.
     */
    public interface DownloadCallback {
        void onBackgroundChanged(Drawable background);

        void onTextChanged(String text);
    }

    public static void prepare(ItemsBean item) {
        current = item;
    }

    /**
     * All three must hold: ISFULL is "1", a file name is stored, and that file exists; an empty
     * name fails first, so the folder itself never counts as the file.
     */
    public static boolean isDownloaded(Context context, String packageName) {
        String file = context.getSharedPreferences("Download", Context.MODE_PRIVATE).getString(packageName + "GamePackageName", "");
        return "1".equals(context.getSharedPreferences("Download", Context.MODE_PRIVATE).getString(packageName + "ISFULL", ""))
                && !file.isEmpty() && new File(ApkDownloader.getDownloadDir() + file).exists();
    }

    /**
     * The pause mark alone is not enough: the stored file must be a regular file, so a deleted
     * partial download falls back to "下载".
     */
    public static boolean isPaused(Context context, String packageName) {
        SharedPreferences prefs = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
        return "pause".equals(prefs.getString(packageName + "pause", ""))
                && new File(ApkDownloader.getDownloadDir() + prefs.getString(packageName + "GamePackageName", "")).isFile();
    }

    /**
     * This only flags the package; the downloader thread sees the flag after its next read, marks
     * the download paused and returns.
     */
    public static void stopDownload(Context context, String packageName) {
        ApkDownloader.stop(packageName);
    }

    public static void bindStatus(Context context, int gameId, String packageName, String applyType, DownloadCallback callback, ProgressBar progressBar) {
        callback.onBackgroundChanged(ContextCompat.getDrawable(context, R.drawable.game_box));
        Integer installed = MainActivity.versionCodes.get(packageName), latest = AppConfig.gameVersionCodes.get(gameId);
        Integer progress = ApkDownloader.progressMap.get(packageName + "progress");
        // The order sets priority: a running download beats a finished file, which beats a pause
        // mark, which beats an installed app.
        if (ApkDownloader.downloadingMap.containsKey(packageName + "ISDOWNLOAD")) {
            callback.onTextChanged(progress == null ? "等待中" : progress + "%");
            if (progressBar != null && progress != null) progressBar.setProgress(progress);
        } else if (isDownloaded(context, packageName)) {
            callback.onTextChanged("安装");
        } else if (isPaused(context, packageName)) {
            callback.onTextChanged("继续");
        } else if (MainActivity.packageNames.containsKey(packageName)) {
            // "更新" needs both version codes and downloads enabled; e.g. installed 12 and listed 15
            // gives "更新", while an unknown listed code gives "加速".
            callback.onTextChanged(installed != null && latest != null && installed < latest && AppConfig.downloadEnabled ? "更新" : "加速");
        } else {
            callback.onTextChanged("下载");
        }
    }

    public DownloadHelper(Context context, List<ItemsBean> items, int index, DownloadCallback callback, ProgressBar progressBar) {
        ItemsBean item = items.get(index);
        start(context, item.getId(), item.getName(), item.getPackageName(), callback, progressBar);
    }

    /** The same for a row of the download list. */
    public static void handleClick(Context context, List<AllGame.GameEntityRespVoListBean> games, int index, DownloadCallback callback, ProgressBar progressBar) {
        AllGame.GameEntityRespVoListBean game = games.get(index);
        start(context, game.getId(), game.getName(), game.getPackageName(), callback, progressBar);
    }

    public static void start(Context context, int gameId, String name, String packageName, DownloadCallback callback, ProgressBar progressBar) {
        Integer installed = MainActivity.versionCodes.get(packageName), latest = AppConfig.gameVersionCodes.get(gameId);
        // A finished file is installed only when no download of it is running and it is not older
        // than the listed version; e.g. listed 15 with APK versionCode 14 drops ISFULL and goes on
        // as an update, while an unreadable APK or no listed code still installs.
        if (isDownloaded(context, packageName)) {
            String apk = ApkDownloader.getDownloadDir()
                    + context.getSharedPreferences("Download", Context.MODE_PRIVATE).getString(packageName + "GamePackageName", "");
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk, 0);
            if (!ApkDownloader.downloadingMap.containsKey(packageName + "ISDOWNLOAD")
                    && (latest == null || info == null || info.versionCode >= latest)) {
                // The context is cast to Activity here, so start needs an Activity context
                // whenever a downloaded APK is present.
                PackageUtils.installPackage((Activity) context, new File(apk));
                return;
            }
            // Once ISFULL is removed, isDownloaded is false, so the outdated APK is replaced by
            // the next download.
            context.getSharedPreferences("Download", Context.MODE_PRIVATE).edit().remove(packageName + "ISFULL").apply();
        }
        // If the game is installed and not outdated, start only reports "加速"; nothing here starts
        // acceleration.
        if (MainActivity.packageNames.containsKey(packageName) && !(installed != null && latest != null && installed < latest)) {
            callback.onTextChanged("加速");
            return;
        }
        // Tapping a running download stops it; the partial file and its offset stay for a resume.
        if (ApkDownloader.downloadingMap.containsKey(packageName + "ISDOWNLOAD")) {
            stopDownload(context, packageName);
            callback.onTextChanged("继续");
            return;
        }
        // Without a pause mark the saved offset is dropped, so ApkDownloader asks for the whole
        // file instead of sending a Range header.
        if (!isPaused(context, packageName)) {
            context.getSharedPreferences("Download", Context.MODE_PRIVATE).edit().remove(packageName + "AlreadyDownLength").apply();
        }
        callback.onTextChanged("等待中");
        HttpRequest<DownloadBean> request = new HttpRequest<>(context, UrlName.MobileApiDownloadUrl, new HttpRequestResultHandler<DownloadBean>() {
            @Override
            public void onSuccess(String msg, DownloadBean bean) {
                // The server's file name is stored before downloading, because isDownloaded and
                // isPaused look the file up by it.
                context.getSharedPreferences("Download", Context.MODE_PRIVATE).edit().putString(packageName + "GamePackageName", bean.getGamePackageName()).apply();
                AppPref.saveDownloadSign(packageName);
                EventBus.getDefault().post((MainActivity.packageNames.containsKey(packageName) ? "updating:" : "downloading:") + packageName);
                new ApkDownloader(context).download(bean.getGameDownloadUrl(), bean.getGamePackageName(), gameId, name, packageName,
                        ApkDownloader.getDownloadDir(), new ApkDownloader.DownloadListener() {
                            @Override
                            public void onProgress(int progress) {
                                HttpRequest.main.post(() -> {
                                    callback.onTextChanged(progress + "%");
                                    if (progressBar != null) progressBar.setProgress(progress);
                                });
                            }

                            @Override
                            public void onComplete() {
                                // A stopped download returns before this is reached, so the "继续"
                                // set by the stopping tap stays.
                                HttpRequest.main.post(() -> callback.onTextChanged("安装"));
                            }

                            @Override
                            public void onFailed(Exception e) {
                                HttpRequest.main.post(() -> callback.onTextChanged("下载"));
                            }
                        }, false);
            }

            @Override
            public void onNull() {
                // Every failure of the link request resets the button to "下载" without starting a
                // download or posting an event; these update the callback without posting through
                // HttpRequest.main.
                callback.onTextChanged("下载");
            }

            @Override
            public void onFail(int code, String msg, String body) {
                callback.onTextChanged("下载");
            }

            @Override
            public void onHttpError(int httpCode, String message) {
                callback.onTextChanged("下载");
            }

            @Override
            public void onError(Throwable e) {
                callback.onTextChanged("下载");
            }
        }, DownloadBean.class, true);
        // Both values are encrypted with CryptoUtils.aesEncryptEcb and the device id.
        // downloadingNum counts the running downloads before this one is added, since
        // downloadingMap is filled only in onSuccess.
        request.addParam("gameId", CryptoUtils.aesEncryptEcb(String.valueOf(gameId), ApiHeaders.getDeviceId()));
        request.addParam("downloadingNum", CryptoUtils.aesEncryptEcb(String.valueOf(ApkDownloader.downloadingMap.size()), ApiHeaders.getDeviceId()));
        request.execute();
    }
}
