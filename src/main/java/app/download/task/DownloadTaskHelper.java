/*
 * Creates, reuses, starts, pauses and deletes download tasks backed by DownloadEntity rows in
 * DownloadDb. Rows with download version 1 are handled by DownloadV1Task, and all later rows by
 * DownloadTask. Rows below version 2 are rebuilt by createTask before any task is built from them.
 * Every method except isActive first asserts that it runs off the main thread, because each one
 * reads or writes the database or the file system. createDownload and createAppUpgrade save a new
 * row before returning its task. The other methods take a row that already exists and dispatch on
 * its version.
 */
package app.download.task;

import com.mineza.sollelin.App;
import com.mineza.sollelin.storage.DownloadDb;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.utils.Assertion;
import com.melmeto.acc.download.core.DownloadTask;
import com.melmeto.acc.download.utils.Status;
import com.qq.e.R;

import java.io.File;
import java.util.List;

import app.util.AppPaths;
import app.util.ChannelConfig;
import app.logging.Logger;
import app.download.dao.DownloadDao;
import app.download.dao.GameDao;
import app.download.db.DownloadEntity;
import app.util.text.Strings;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.FileUtils;

public class DownloadTaskHelper {

    /**
     * Returns the task for this url if a row already exists for it. Otherwise it pauses and
     * deletes every earlier row for the same gameId, so a game has one download row at a time. It
     * then builds a new row from the stored GameEntity in the apk directory. It throws if the game
     * is unknown, and in that case the old rows are already gone. The returned task has a null
     * filename and uses the timeout state handler.
     */
    public static DownloadTask createDownload(int gameId, int gameVersion, boolean isIncentive, String url) throws Exception {
        Assertion.checkOffMainThreadDefault();
        GameDao gameDao = GameDb.instance.gameDao();
        DownloadDao downloadDao = DownloadDb.instance.downloadDao();
        DownloadEntity existed = downloadDao.findByUrl(url);
        if (existed != null) {
            return createTask(existed);
        }
        // A null result is tolerated and just skips the cleanup loop.
        List<DownloadEntity> oldTasks = downloadDao.findByGameId(gameId);
        if (oldTasks != null) {
            for (DownloadEntity oldTask : oldTasks) {
                deleteTask(oldTask, "即将开始新的下载");
            }
        }
        GameEntity gameEntity = gameDao.findById(gameId);
        if (gameEntity == null) {
            throw new IllegalStateException("游戏id: " + gameId + "没有对应的游戏信息");
        }
        DownloadEntity entity = new DownloadEntity(gameEntity, gameVersion, isIncentive, url, AppPaths.apkDir.getAbsolutePath());
        downloadDao.saveDownload(entity);
        return new DownloadTask(url, AppPaths.apkDir, null, ChannelConfig.timeoutStateHandler);
    }

    /**
     * Keeps one upgrade row per own package name. The same url reuses the existing row, while a
     * different url deletes it first so the new version replaces it.
     */
    public static DownloadTask createAppUpgrade(int version, String url) {
        Assertion.checkOffMainThreadDefault();
        DownloadDao downloadDao = DownloadDb.instance.downloadDao();
        DownloadEntity oldTask = downloadDao.findByPackage(App.appContext.getPackageName());
        if (oldTask != null) {
            if (StringUtils.equals(url, oldTask.getUrl())) {
                return createTask(oldTask);
            }
            deleteTask(oldTask, "重复创建的App升级任务");
        }
        // The row is keyed by the app's own package name, so findByPackage above finds it on the
        // next call. It starts in IDLE with zeroed counters.
        DownloadEntity entity = new DownloadEntity(0, 2,
                App.appContext.getString(R.string.app_name), -1, "",
                App.appContext.getPackageName(), version, false, url,
                AppPaths.apkDir.getAbsolutePath(), null, Status.IDLE.name(), 0L, 0L, 0L, 0L);
        downloadDao.saveDownload(entity);
        return new DownloadTask(url, AppPaths.apkDir, null, ChannelConfig.timeoutStateHandler);
    }

    /**
     * Counts only PENDING and RUNNING as active, so IDLE and any other status return false. This
     * method does no thread check and touches no storage.
     */
    public static boolean isActive(DownloadEntity task) {
        return task.getStatus() == Status.PENDING || task.getStatus() == Status.RUNNING;
    }

    /**
     * A version mismatch is only reported and does not stop the call, so a DownloadV1Task is still
     * returned for any row.
     */
    public static DownloadV1Task getV1Task(DownloadEntity task) {
        Assertion.checkOffMainThreadDefault();
        if (task.getDownloadVersion() != 1) {
            Assertion.reportException(new IllegalStateException("不可创建下载任务, 请求的下载任务版本为 '1', " +
                    "实际版本为: " + task.getDownloadVersion()));
        }
        return new DownloadV1Task(task);
    }

    /**
     * Builds a DownloadTask from a stored row. Because pauseTask and deleteTask route every non-1
     * version here, a version-0 row passed to them is rebuilt first.
     */
    public static DownloadTask createTask(DownloadEntity task) {
        Assertion.checkOffMainThreadDefault();
        // Rows below version 2 are rebuilt: the old file and row are deleted and the task is
        // recreated, so earlier progress is lost.
        if (task.getDownloadVersion() < 2) {
            Logger.error("WARN: 升级下载任务, 之前的下载进度不会被保存");
            File file = task.getFile();
            if (file != null && file.exists()) {
                FileUtils.delete(file);
            }
            DownloadDb.instance.downloadDao().delete(task);
            if (task.isDownloadable()) {
                try {
                    // If createDownload throws, the exception is dropped and execution continues
                    // to the construction from this row's fields below.
                    return createDownload(task.getGameId(), task.getVersionCode(), task.isIncentive(), task.getUrl());
                } catch (Exception ignored) {

                }
            } else if (task.isOwnPackage()) {
                return createAppUpgrade(task.getVersionCode(), task.getUrl());
            } else {
                Assertion.reportException(new IllegalStateException("下载任务升级失败," +
                        " form:" + task.getDownloadVersion() + ", to: 2"));
            }
        }
        // The state handler depends on whether the row has a filename yet. An empty or missing
        // filename selects the timeout handler, and a named file selects the uninstall handler.
        if (Strings.isEmpty(task.getFilename())) {
            return new DownloadTask(task.getUrl(), new File(task.getDir()), task.getFilename(), ChannelConfig.timeoutStateHandler);
        } else {
            return new DownloadTask(task.getUrl(), new File(task.getDir()), task.getFilename(), ChannelConfig.uninstallStateHandler);
        }
    }

    public static void startTask(DownloadEntity task) {
        Assertion.checkOffMainThreadDefault();
        if (task.getDownloadVersion() == 1) {
            getV1Task(task).start();
        } else {
            createTask(task).start();
        }
    }

    /**
     * Pauses each stored record whose status is PENDING or RUNNING. It starts nothing.
     */
    public static void resumeUnfinished() {
        Assertion.checkOffMainThreadDefault();
        DownloadDao downloadDao = DownloadDb.instance.downloadDao();
        List<DownloadEntity> records = downloadDao.getAllDownloads();
        for (DownloadEntity record : records) {
            if (isActive(record)) {
                pauseTask(record);
            }
        }
    }

    public static void deleteTask(DownloadEntity entity, String reason) {
        Assertion.checkOffMainThreadDefault();
        // The task is paused before its delete runs.
        pauseTask(entity);
        if (entity.getDownloadVersion() == 1) {
            getV1Task(entity).delete(reason);
        } else {
            // The second argument is passed as true for every version-2+ delete.
            createTask(entity).delete(reason, true);
        }
    }


    public static void pauseTask(DownloadEntity task) {
        Assertion.checkOffMainThreadDefault();
        if (task.getDownloadVersion() == 1) {
            getV1Task(task).pause();
        } else {
            createTask(task).stop();
        }
    }
}
