/*
 * Mirrors version-1 downloads, whose state lives in SharedPreferences keys made of a package name
 * plus a suffix, into the shared download table. As a preference-change listener,
 * onSharedPreferenceChanged dispatches on the key suffix to setters, and each setter loads or
 * builds the row on the IO executor and saves it. Length and speed changes go through
 * DelayedWriter, which merges bursts into one write per 1.5-second window. Rows not yet in the
 * table are built from the game list that is stored as JSON and loaded lazily into games.
 * reconcileStatus resets version-1 rows to RUNNING or IDLE from SocketDownloader's in-memory
 * flags.
 */
package app.download.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.mineza.sollelin.App;
import com.mineza.sollelin.bean.AllGame.GameEntityRespVoListBean;
import com.mineza.sollelin.data.BuriedPoint.ClickGameItemBean;
import com.mineza.sollelin.storage.DownloadDb;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.melmeto.acc.download.utils.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.text.Strings;
import app.data.AppPref;
import app.download.dao.DownloadDao;
import app.download.db.DownloadEntity;
import app.util.GameUtils;
import app.util.ThreadPools;
import app.download.SocketDownloader;
import app.logging.Logger;
import com.blankj.utilcode.util.StringUtils;

/**
 * 用来保存 SocketDownloader 下载的数据.
 */
public class GameDownloadCache implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final GameDownloadCache instance = new GameDownloadCache();

    /**
     * Fetched once when the class loads, so DownloadDb must be usable before this class is first
     * touched.
     */
    public static final DownloadDao db = DownloadDb.instance.downloadDao();
    public static final SharedPreferences gameDataPrefs = App.appContext.getSharedPreferences("AllGameData", Context.MODE_PRIVATE);

    public static final SharedPreferences downloadPrefs = App.appContext.getSharedPreferences("Download", Context.MODE_PRIVATE);

    /**
     * Set by ensureLoaded under the class lock. Once true, games is not reloaded from preferences.
     */
    public static boolean loaded = false;

    /**
     * Keyed by package name; during loading, a later entry with the same package replaces an
     * earlier one.
     */
    public static final Map<String, GameEntityRespVoListBean> games = new HashMap<>();

    public static void updateDownloadedLength(String packageName, long length) {
        setDownloadedLength(packageName, length);
    }

    /**
     * Called by DelayedWriter with the buffered speed value; setProgress writes it into both speed
     * fields.
     */
    public static void updateProgress(String packageName, long progress) {
        setProgress(packageName, progress);
    }

    /**
     * Only a row of download version 1 is removed, together with its preference keys; rows of
     * other versions are left alone. Must run off the main thread.
     */
    public static void removeDownload(String packageName) {
        Assertion.checkOffMainThreadDefault();
        DownloadEntity task = DownloadDb.instance.downloadDao().findByUrl(packageName);
        if (task != null && task.getDownloadVersion() == 1) {
            removeTask(task);
        }
    }

    public static void loadFromPrefs() {
        // games is cleared first, so an empty or absent list leaves it empty; malformed JSON makes
        // Gson throw out of this method.
        games.clear();
        String saveJson = gameDataPrefs.getString("downLoadingList", "");
        if (Strings.isEmpty(saveJson)) {
            return;
        }
        final GameEntityRespVoListBean[] data = new Gson().fromJson(saveJson, GameEntityRespVoListBean[].class);
        if (data == null) {
            return;
        }

        for (final GameEntityRespVoListBean b : data) {
            if (b != null) {
                Logger.debug("DownloadV1", "addDownloadV1: " + b);
                games.put(b.getPackageName(), b);
            }
        }
    }

    /**
     * Stored as a string: only the exact value "1" counts, and a missing key defaults to "0".
     */
    public static boolean isFull(String gamePackage) {
        return StringUtils.equals("1", downloadPrefs.getString(gamePackage + "ISFULL", "0"));
    }

    public static boolean isDownloading(String gamePackage) {
        return downloadPrefs.getBoolean(gamePackage + "isDownloading", false);
    }

    /**
     * Returns null when the game isn't cached, when no download URL is stored, or when a row of
     * another version already owns that URL. An existing version-1 row for the URL is returned as
     * it is. Otherwise a new, unsaved row is assembled from the package's preference keys.
     */
    @Nullable
    public static DownloadEntity buildTask(String gamePackage) {
        GameEntityRespVoListBean bean = getGameBean(gamePackage);
        if (bean == null) {
            return null;
        }

        String url = downloadPrefs.getString(gamePackage + "DownloadUrl", "");
        String directory = SocketDownloader.getDownloadDir();
        String packageName = downloadPrefs.getString(gamePackage + "GamePackageName", "");
        // A blank or null URL counts as missing.
        if (StringUtils.isSpace(url)) {
            return null;
        }

        DownloadEntity existTask = db.findByUrl(url);
        if (existTask != null) {
            if (existTask.getDownloadVersion() == 1) {
                return existTask;
            } else {
                return null;
            }
        }
        boolean incentive = downloadPrefs.getBoolean(gamePackage + "incentive", false);

        long downloadedLength = downloadPrefs.getLong(gamePackage + "AlreadyDownLength", 0L);
        long totalLength = downloadPrefs.getLong(gamePackage + "TotalLength", 0L);
        boolean isFull = isFull(gamePackage);
        long speed = downloadPrefs.getLong(gamePackage + "speed", 0L);

        // Completion takes precedence over the downloading flag; for example, ISFULL "1" with
        // isDownloading true still gives COMPLETED.
        Status status;
        if (isFull) {
            status = Status.COMPLETED;
        } else if (isDownloading(gamePackage)) {
            status = Status.RUNNING;
        } else {
            status = Status.IDLE;
        }

        // The row is not saved here; the setters that call getTask save it. The single stored
        // speed fills both trailing speed arguments.
        return new DownloadEntity(0, 1,
                bean.getName(),
                bean.getId(),
                bean.getName(),
                bean.getPackageName(),
                Integer.MAX_VALUE,
                incentive,
                url,
                directory,
                packageName,
                status.name(),
                downloadedLength,
                totalLength,
                speed,
                speed
        );
    }

    // ========== 静态方法：从缓存获取 ==========

    public synchronized static void ensureLoaded() {
        // The class-level lock makes the first load happen once, even with concurrent callers.
        if (!loaded) {
            loadFromPrefs();
            loaded = true;
        }
    }

    /**
     * 从静态 games 缓存中获取 GameEntityRespVoListBean
     */
    @Nullable
    public synchronized static GameEntityRespVoListBean getGameBean(String packageName) {
        ensureLoaded();
        return games.get(packageName);
    }

    @Nullable
    public static DownloadEntity getTask(String packageName) {
        // The stored row is looked up by package first; failing that, a row is built from
        // preferences, and it is stored only if the caller saves it.
        DownloadEntity task = db.findByPackage(packageName);
        if (task == null) {
            task = buildTask(packageName);
        }
        return task;
    }

    // ========== 静态方法：更新数据库 ==========

    public static void removeTask(DownloadEntity packageName) {
        // Clears the package's preference keys first, then deletes the row.
        GameDownloadCache.clearPrefs(packageName.getGamePackage());
        DownloadDb.instance.downloadDao().delete(packageName);
    }

    public static void clearPrefs(String packageName) {
        // Removes every key that buildTask reads for the package, in one batched apply.
        downloadPrefs.edit()
                .remove(packageName + "incentive")
                .remove(packageName + "AlreadyDownLength")
                .remove(packageName + "AlreadyDownLength")
                .remove(packageName + "TotalLength")
                .remove(packageName + "ISFULL")
                .remove(packageName + "speed")
                .remove(packageName + "DownloadUrl")
                .remove(packageName + "GamePackageName")
                .remove(packageName + "isDownloading")
                .apply();
    }

    public static void setDownloading(String packageName, boolean isDownloading) {
        downloadPrefs.edit()
                .putBoolean(packageName + "isDownloading", isDownloading)
                .apply();
    }

    /**
     * Holds the class lock, which ensureLoaded and getGameBean also take, so games cannot be
     * reloaded in the middle of the iteration.
     */
    public static void reconcileStatusAsync() {
        ThreadPools.ioExecutor.execute(() -> {
            synchronized (GameDownloadCache.class) {
                reconcileStatus();
            }
        });
    }

    /**
     * The in-memory SocketDownloader flags are treated as authoritative. A differing isDownloading
     * preference is rewritten, and every version-1 row is set to RUNNING or IDLE, even one that
     * was COMPLETED. All rows go out in one saveAll, which is skipped when none qualify.
     */
    public static void reconcileStatus() {
        ensureLoaded();
        List<DownloadEntity> all = new ArrayList<>(games.size());
        for (String packageName : games.keySet()) {
            DownloadEntity task = getTask(packageName);
            // Skips games with no row and nothing to build, as well as rows of other versions.
            if (task == null || task.getDownloadVersion() != 1) {
                continue;
            }
            boolean isDownloadingFromMemory = SocketDownloader.downloadFlags.containsKey(packageName + "ISDOWNLOAD");
            boolean isDownloadingFromSharedPref = isDownloading(packageName);
            Logger.debug("CallbackV1", "game: " + packageName + ", isDownloadingMemory: " + isDownloadingFromMemory + ", isDownloadingSp: " + isDownloadingFromSharedPref);
            if (isDownloadingFromSharedPref != isDownloadingFromMemory) {
                setDownloading(packageName, isDownloadingFromMemory);
            }
            Status status = isDownloadingFromMemory ? Status.RUNNING : Status.IDLE;
            task.setStatus(status.name());
            all.add(task);
        }
        if (!all.isEmpty()) {
            db.saveAll(all);
        }
    }

    /**
     * Same precedence as buildTask: COMPLETED, then RUNNING from the isDownloading key, else IDLE.
     * A completion event is reported every time this runs with isFull true.
     */
    public static void setFullStatus(String packageName, boolean isFull) {
        ThreadPools.ioExecutor.execute(() -> {
            DownloadEntity task = getTask(packageName);
            if (task == null) {
                return;
            }
            final Status status;
            if (isFull) {
                status = Status.COMPLETED;
            } else if (isDownloading(packageName)) {
                status = Status.RUNNING;
            } else {
                status = Status.IDLE;
            }
            if (status == Status.COMPLETED) {
                String sign = AppPref.getDownloadSign(packageName);
                BuriedPointUtils.getInstance()
                        .reportClickGameItem(new ClickGameItemBean("button", task.getGameId(), task.getGameName(), "下载完成", task.getGamePackage(), sign));
            }
            task.setStatus(status.name());
            db.saveDownload(task);
        });
    }

    /**
     * Each setter reads and saves the row on the IO executor; a package with no stored or
     * buildable row is silently ignored.
     */
    public static void setDownloadedLength(String packageName, long downloadedLength) {
        ThreadPools.ioExecutor.execute(() -> {
            DownloadEntity task = getTask(packageName);
            if (task == null) {
                return;
            }
            task.setDownloadedLength(downloadedLength);
            db.saveDownload(task);
        });
    }

    /**
     * A full package stays COMPLETED whatever isDownloading says.
     */
    public static void setRunning(String packageName, boolean isDownloading) {
        ThreadPools.ioExecutor.execute(() -> {
            DownloadEntity task = getTask(packageName);
            if (task == null) {
                return;
            }
            final Status status;
            if (isFull(packageName)) {
                status = Status.COMPLETED;
            } else {
                status = isDownloading ? Status.RUNNING : Status.IDLE;
            }
            task.setStatus(status.name());
            db.saveDownload(task);
        });
    }

    /**
     * The value goes into both the instant and the average speed; lengths are untouched.
     */
    public static void setProgress(String packageName, long progress) {
        ThreadPools.ioExecutor.execute(() -> {
            DownloadEntity task = getTask(packageName);
            if (task == null) {
                return;
            }
            task.setInstantBytePerSecond(progress);
            task.setAverageBytePerSecond(progress);
            db.saveDownload(task);
        });
    }

    public static void setTotalLength(String packageName, long totalLength) {
        ThreadPools.ioExecutor.execute(() -> {
            DownloadEntity task = getTask(packageName);
            if (task == null) {
                return;
            }
            task.setTotalLength(totalLength);
            db.saveDownload(task);
        });
    }

    /**
     * 当下载配置改变时，同步到数据库
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Null keys are ignored.
        if (key == null) return;
        // 检查是否已经存在保存过！
        if (!sharedPreferences.contains(key)) return;
        if (key.endsWith("isDownloading")) {
            // The package is the key with the suffix stripped; for example, abcisDownloading gives
            // abc. replace removes every occurrence of the suffix, not only the trailing one.
            String packageName = key.replace("isDownloading", "").trim();
            // The stored boolean is not used. Any task state other than "pause", including no
            // state at all, counts as downloading.
            boolean isDownloading = !StringUtils.equals(SocketDownloader.taskStates.get(packageName), "pause");
            setRunning(packageName, isDownloading);
        } else if (key.endsWith("AlreadyDownLength")) {
            String packageName = key.replace("AlreadyDownLength", "").trim();
            // Length and speed change often, so they are buffered through DelayedWriter; total
            // length and the full state go straight to the IO setters.
            DelayedWriter.postDownloadedLength(packageName, sharedPreferences.getLong(key, 0L));
        } else if (key.endsWith("TotalLength")) {
            String packageName = key.replace("TotalLength", "").trim();
            setTotalLength(packageName, sharedPreferences.getLong(key, 0L));
        } else if (key.endsWith("speed")) {
            String packageName = key.replace("speed", "").trim();
            DelayedWriter.postSpeed(packageName, sharedPreferences.getLong(key, 0L));
        } else if (key.endsWith("ISFULL")) {
            String packageName = key.replace("ISFULL", "").trim();
            setFullStatus(packageName, isFull(packageName));
        }
    }

    /**
     * Parks the latest length or speed in the download_db_tmp preferences and lets one main-looper
     * message per package and kind pick it up 1.5 seconds later.
     */
    public static class DelayedWriter {
        public static final SharedPreferences tmpPrefs = App.appContext.getSharedPreferences("download_db_tmp", Context.MODE_PRIVATE);

        /**
         * Runs each message's Runnable on the main thread; the flush work there only hands off to
         * the IO-executor setters.
         */
        public static final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.obj instanceof Runnable) {
                    ((Runnable) msg.obj).run();
                }
            }
        };

        public static int idCounter = 0;
        /**
         * Entries are never removed, so each package and kind keeps the same id for the life of
         * the process.
         */
        public static final Map<String, Integer> idMap = new HashMap<>();

        /**
         * The id depends on packageName and delta. Length and speed therefore get separate ids
         * per package, and hasMessages sees only a pending message from the same writer.
         */
        public static int getOrAssignId(String packageName, int delta) {
            // Example: the first call for (abc, 0) maps abc#0 to 0, then (abc, 2) maps abc#2 to 1;
            // later calls return those same ids.
            String key = packageName + "#" + delta;
            Integer id = idMap.get(key);
            if (id == null) {
                idMap.put(key, id = idCounter++);
            }
            return id;
        }

        public static void postDownloadedLength(String packageName, long downloadedLength) {
            GameUtils.runSafely(() -> writeDownloadedLength(packageName, downloadedLength));
        }

        public static void writeDownloadedLength(String packageName, long downloadedLength) {
            int id = getOrAssignId(packageName, 0);
            // The newest value is stored before the pending check, so several updates within one
            // window produce a single flush of the last one. Example: lengths 100, 200 and 300
            // within 1.5 seconds lead to one write of 300.
            tmpPrefs.edit().putLong(packageName + "AlreadyDownLength", downloadedLength).apply();
            // 已有待处理的消息时只更新暂存值
            if (!handler.hasMessages(id)) {
                Message msg = Message.obtain(handler);
                msg.what = id;
                msg.obj = ((Runnable) () -> {
                    // A -1 read means no buffered value, and nothing is written then. The key is
                    // removed after the flush, so the next update starts a new window.
                    long downloadLength = tmpPrefs.getLong(packageName + "AlreadyDownLength", -1L);
                    if (downloadLength >= 0) {
                        updateDownloadedLength(packageName, downloadLength);
                    }
                    tmpPrefs.edit().remove(packageName + "AlreadyDownLength").apply();
                });
                handler.sendMessageDelayed(msg, 1500L);
            }
        }

        public static void postSpeed(String packageName, long downloadedLength) {
            GameUtils.runSafely(() -> writeSpeed(packageName, downloadedLength));
        }

        public static void writeSpeed(String packageName, long downloadedLength) {
            int id = getOrAssignId(packageName, 2);
            tmpPrefs.edit().putLong(packageName + "speed", downloadedLength).apply();
            // 已有待处理的消息时只更新暂存值
            if (!handler.hasMessages(id)) {
                Message msg = Message.obtain(handler);
                msg.what = id;
                msg.obj = ((Runnable) () -> {
                    // The buffered value goes through updateProgress into both speed fields of the
                    // row.
                    long downloadLength = tmpPrefs.getLong(packageName + "speed", -1L);
                    if (downloadLength >= 0) {
                        updateProgress(packageName, downloadLength);
                    }
                });
                handler.sendMessageDelayed(msg, 1500L);
            }
        }
    }
}
