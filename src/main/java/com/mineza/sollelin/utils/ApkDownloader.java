package com.mineza.sollelin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.net.ApiClient;
import app.util.AppPaths;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an APK into the app's APK folder on its own thread. While it runs, the package's
 * "ISDOWNLOAD" entry is in downloadingMap ("1" for an incentive game) and its percent in
 * progressMap ("progress" entry), and the "Download" preferences keep the package's
 * "TotalLength", "AlreadyDownLength", "speed" (bytes a second) and "isDownloading"; when done,
 * they mark the URL and the package "ISFULL" = "1". A stopped download keeps its file and is
 * marked "pause"; the next download of the package goes on from "AlreadyDownLength".
 */
public class ApkDownloader {
    public static final Map<String, Integer> progressMap = new ConcurrentHashMap<>();
    public static final Map<String, String> downloadingMap = new ConcurrentHashMap<>();
    public static final Set<String> stopping = ConcurrentHashMap.newKeySet();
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
        stopping.remove(packageName);
        new Thread(() -> {
            File file = new File(dir, fileName);
            long[] done = {file.exists() ? Math.min(prefs.getLong(packageName + "AlreadyDownLength", 0), file.length()) : 0};
            Request.Builder request = new Request.Builder().url(url);
            if (done[0] > 0) request.header("Range", "bytes=" + done[0] + "-");
            try (Response response = ApiClient.baseHttpClient.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                if (response.code() != 206) done[0] = 0;
                long total = done[0] + response.body().contentLength();
                prefs.edit().putLong(packageName + "TotalLength", total).putBoolean(packageName + "isDownloading", true).remove(packageName + "pause").apply();
                try (InputStream in = response.body().byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.setLength(done[0]);
                    out.seek(done[0]);
                    byte[] buffer = new byte[8192];
                    long since = System.currentTimeMillis(), sinceDone = done[0];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done[0] += n;
                        if (stopping.remove(packageName)) {
                            prefs.edit().putString(packageName + "pause", "pause").apply();
                            return;
                        }
                        long now = System.currentTimeMillis();
                        if (now - since >= 1000) {
                            prefs.edit().putLong(packageName + "speed", (done[0] - sinceDone) * 1000 / (now - since)).putLong(packageName + "AlreadyDownLength", done[0]).apply();
                            since = now;
                            sinceDone = done[0];
                        }
                        int progress = total > 0 ? (int) (done[0] * 100 / total) : 0;
                        progressMap.put(packageName + "progress", progress);
                        listener.onProgress(progress);
                    }
                }
                prefs.edit().putString(url + "ISFULL", "1").putString(packageName + "ISFULL", "1").apply();
                listener.onComplete();
            } catch (Exception e) {
                listener.onFailed(e);
            } finally {
                prefs.edit().putLong(packageName + "AlreadyDownLength", done[0]).putBoolean(packageName + "isDownloading", false).apply();
                downloadingMap.remove(packageName + "ISDOWNLOAD");
            }
        }).start();
    }

    /** Ends the package's running download after the bytes it is reading; its file stays for a later resume. */
    public static void stop(String packageName) {
        stopping.add(packageName);
    }
}
