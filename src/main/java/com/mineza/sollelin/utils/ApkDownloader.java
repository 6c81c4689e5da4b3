package com.mineza.sollelin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.net.ApiClient;
import app.util.AppPaths;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an APK into the app's APK folder on its own thread. While it runs, the package's
 * "ISDOWNLOAD" entry is in downloadingMap ("1" for an incentive game) and its percent in
 * progressMap ("progress" entry); when done, the "Download" preferences mark the URL and the
 * package "ISFULL" = "1".
 */
public class ApkDownloader {
    public static final Map<String, Integer> progressMap = new ConcurrentHashMap<>();
    public static final Map<String, String> downloadingMap = new ConcurrentHashMap<>();
    public final SharedPreferences prefs;

    public interface DownloadListener {
        void onProgress(int progress);

        void onComplete();

        void onFailed(Exception e);
    }

    public ApkDownloader(Context context) {
        prefs = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
    }

    public static String getDownloadDir() {
        return AppPaths.apkDir.getPath() + "/";
    }

    public void download(String url, String fileName, String packageName, String dir, DownloadListener listener) {
        download(url, fileName, 0, fileName, packageName, dir, listener, false);
    }

    public void download(String url, String fileName, int gameId, String name, String packageName, String dir, DownloadListener listener, boolean incentive) {
        downloadingMap.put(packageName + "ISDOWNLOAD", incentive ? "1" : "0");
        new Thread(() -> {
            try (Response response = ApiClient.baseHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                long total = response.body().contentLength(), done = 0;
                File file = new File(dir, fileName);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        progressMap.put(packageName + "progress", progress);
                        listener.onProgress(progress);
                    }
                }
                prefs.edit().putString(url + "ISFULL", "1").putString(packageName + "ISFULL", "1").apply();
                listener.onComplete();
            } catch (Exception e) {
                listener.onFailed(e);
            } finally {
                downloadingMap.remove(packageName + "ISDOWNLOAD");
            }
        }).start();
    }
}
