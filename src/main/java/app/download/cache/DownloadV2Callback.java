/*
 * Keeps the download table's rows in step with the downloader's tasks, matched by URL. Pending,
 * started, progress and end events all go through updateTaskRecord, which looks up the row, merges
 * the task's status, offsets and speeds into it, and saves it. The first time a row reads
 * COMPLETED, it installs the package and reports analytics events. A per-URL flag in callbackPrefs
 * keeps that completion handling from repeating until the row is running again. onTaskEnd also
 * turns failure causes into toasts or a queued retry, and syncDownloadStatus re-derives the status
 * of every version-2 row in one batch.
 */
package app.download.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.App;
import com.mineza.sollelin.data.BuriedPoint.ClickGameItemBean;
import com.mineza.sollelin.download.conn.RetryDownloadException;
import com.mineza.sollelin.storage.DownloadDb;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.melmeto.acc.download.core.DownloadTask;
import com.melmeto.acc.download.core.cause.EndCause;
import com.melmeto.acc.download.exception.ServerCancelledException;
import com.melmeto.acc.download.utils.Status;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.text.Strings;
import app.data.AppPref;
import app.download.dao.DownloadDao;
import app.download.db.DownloadEntity;
import app.util.ChannelConfig;
import app.util.PackageUtils;
import app.util.ThreadPools;
import app.util.ToastUtils2;
import app.logging.Logger;
import q.u.nz.download.NzDownloader;
import app.download.bridge.TaskCallback;
import app.download.util.SpeedHolder;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ProcessUtils;

/**
 * One shared listener object; it has no instance fields, so every call works only through the
 * database, the preferences and the thread pools.
 */
public class DownloadV2Callback implements TaskCallback {
    public static final DownloadV2Callback instance = new DownloadV2Callback();

    /**
     * Holds only the per-URL installed flags written by setInstalled and read by isInstalled.
     */
    public static final SharedPreferences callbackPrefs = App.appContext.getSharedPreferences("download_v2_callback", Context.MODE_PRIVATE);

    // ========== V2Callback 静态工具方法 ==========

    @NonNull
    public static Status resolveStatus(@NonNull DownloadEntity record, @Nullable DownloadTask task) {
        // A stored COMPLETED wins only while its file still exists; otherwise a missing task means
        // IDLE and a present task gives its own status. Example: a row that is COMPLETED but whose
        // file was deleted, with no task, comes out IDLE.
        Status actualStatus;
        // 检查文件是否存在
        if (record.getStatus() == Status.COMPLETED && FileUtils.isFileExists(record.getFile())) {
            actualStatus = Status.COMPLETED;
        } else if (task == null) {
            actualStatus = Status.IDLE;
        } else {
            actualStatus = task.getStatus2();
        }
        // A stored ERROR survives when the task side says IDLE, so a failed download keeps showing
        // as failed instead of looking never started.
        if (record.getStatus() == Status.ERROR && actualStatus == Status.IDLE) {
            return Status.ERROR;
        }
        return actualStatus;
    }

    /**
     * A null text yields false instead of throwing.
     */
    public static boolean containsText(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    /**
     * Linear scan that returns the first task whose URL equals url, or null when none matches.
     */
    @Nullable
    public static DownloadTask findTask(List<DownloadTask> tasks, String url) {
        for (DownloadTask task : tasks) {
            if (StringUtils.equals(url, task.getUrl())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Returns true only for RetryDownloadException, after queueing the restart; onTaskEnd uses
     * that result to suppress the failure toast. The pooled connections are evicted first so the
     * restart opens new ones, and the delay is slept on the IO thread, not on the caller's.
     */
    public static boolean handleRetry(DownloadTask task, Exception e) {
        if (e instanceof RetryDownloadException) {
            Logger.debug("DownloadV2", "重试下载");
            ThreadPools.ioExecutor.execute(() -> {
                ChannelConfig.connectionPool.evictAll();
                long retryDelayMillis = ((RetryDownloadException) e).retryDelayMillis;
                // A delay of zero or less restarts at once.
                if (retryDelayMillis > 0) {
                    SystemClock.sleep(retryDelayMillis);
                }
                task.start();
            });
            return true;
        }
        return false;
    }

    /**
     * Runs on the IO executor. It fetches all downloader tasks once, re-derives each version-2
     * row's status through resolveStatus, and writes all rows back with one saveAll. Only the
     * status changes; lengths and speeds stay as stored.
     */
    public static void syncDownloadStatus() {
        ThreadPools.ioExecutor.execute(() -> {
            Logger.debug("V2Callback", "syncDownloadStatus");
            List<DownloadTask> tasks = NzDownloader.getAllTasks();
            DownloadDao dao = DownloadDb.instance.downloadDao();
            List<DownloadEntity> version2Downloads = dao.getVersion2Downloads();
            Logger.debug("V2Callback", "entities.size: " + version2Downloads.size());
            for (DownloadEntity record : version2Downloads) {
                Status actualStatus = resolveStatus(record, findTask(tasks, record.getUrl()));
                Logger.debug("V2Callback", "task: " + record.getTitle() + " " + actualStatus);
                record.setStatus(actualStatus.name());
            }
            dao.saveAll(version2Downloads);
        });
    }

    // ========== TaskCallback 实现 ==========

    @Override
    public void onTaskDeleted(@NonNull DownloadTask task) {
        // Removes any row for this URL when a task is deleted. updateTaskRecord does nothing for
        // the URL until a row exists again.
        DownloadDb.instance.downloadDao().deleteByUrl(task.getUrl());
    }

    @Override
    public void onTaskProgress(@NonNull DownloadTask task, @NonNull SpeedHolder speed) {
        // Only progress events carry live speed figures; started and pending pass null, so
        // updateTaskRecord keeps the row's stored speeds.
        updateTaskStatus(task, speed);
    }

    @Override
    public void onTaskStarted(@NonNull DownloadTask task) {
        updateTaskStatus(task, null);
    }

    @Override
    public void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                          @Nullable Exception realCause, @NonNull SpeedHolder speed) {
        // A toast appears only when realCause is non-null, and an explicit ERROR is passed on only
        // for EndCause.ERROR; any other cause leaves the task's own status in place.
        Status status = null;
        if (realCause != null) {
            String taskDesc = "下载失败";
            String msg = taskDesc;
            Logger.error(new RuntimeException(taskDesc, realCause));
            // A queued retry clears msg, so no toast is shown for a failure that is being retried.
            if (handleRetry(task, realCause)) {
                msg = null;
            } else if (realCause instanceof ServerCancelledException) {
                int code = ((ServerCancelledException) realCause).getResponseCode();
                // Example: code 503 gives 503 / 100 == 5 and the server-error suffix; code 403
                // falls through to "HTTP 403".
                msg = taskDesc + " " + ((code == 404) ? "资源未找到" : (code / 100 == 5) ? "服务器异常" : "HTTP " + code);
            } else if (realCause.getClass().getSimpleName().endsWith("PreAllocateException") || containsText(realCause.getMessage(), "ENOSPC")) {
                msg = "存储空间不足,请及时清理";
            }
            if (msg != null) {
                ToastUtils2.showToast(msg);
            }
        }
        // Even when a retry was queued, an ERROR cause still writes ERROR, and that explicit
        // status makes updateTaskRecord schedule its 7-second refresh.
        if (cause == EndCause.ERROR) {
            status = Status.ERROR;
        }
        updateTaskRecord(task, speed, status);
    }

    @Override
    public void onTaskPending(@NonNull DownloadTask task) {
        updateTaskStatus(task, null);
    }

    // ========== 内部工具方法 ==========

    public final void reportDownloadComplete(DownloadEntity record) {
        // 下载完成上报
        ClickGameItemBean download = new ClickGameItemBean();
        // Builds the completion event from the row's game fields and the download sign stored for
        // its package.
        download.setGameId(record.getGameId());
        download.setGameName(record.getGameName());
        download.setSign(AppPref.getDownloadSign(record.getGamePackage()));
        download.setGamePackageName(record.getGamePackage());
        download.setState("下载完成");
        BuriedPointUtils.getInstance().reportClickGameItem(download);
    }

    public final void reportInstalled(DownloadEntity record) {
        // 安装上报
        ClickGameItemBean install = new ClickGameItemBean();
        // Same fields as the completion report; only the state text differs.
        install.setGameId(record.getGameId());
        install.setGameName(record.getGameName());
        install.setSign(AppPref.getDownloadSign(record.getGamePackage()));
        install.setGamePackageName(record.getGamePackage());
        install.setState("安装");
        BuriedPointUtils.getInstance().reportClickGameItem(install);
    }

    /**
     * Installs only when ActivityUtils.getTopActivity() and the file are both non-null. The install event is reported only
     * for the downloadable type.
     */
    public final void handleCompletedGame(DownloadEntity record) {
        if (record.isDownloadable()) { // 下载类型，直接安装
            if (ActivityUtils.getTopActivity() != null && record.getFile() != null) {
                PackageUtils.installPackage(ActivityUtils.getTopActivity(), record.getFile());
                reportInstalled(record);
            }
        } else if (record.isOwnPackage()) {
            if (ActivityUtils.getTopActivity() != null && record.getFile() != null) {
                PackageUtils.installPackage(ActivityUtils.getTopActivity(), record.getFile());
            }
        }
    }

    /**
     * The key is EncryptUtils.encryptMD5ToString(url) plus "_installed". It marks that completion handling already ran for
     * this URL.
     */
    public final boolean isInstalled(String url) {
        String installKey = EncryptUtils.encryptMD5ToString(url) + "_installed";
        return callbackPrefs.getBoolean(installKey, false);
    }

    /**
     * Passing false removes the key instead of storing false. isInstalled reads a missing key as
     * false, so both forms mean not installed. apply writes asynchronously.
     */
    public final void setInstalled(String url, boolean isInstalled) {
        SharedPreferences.Editor editor = callbackPrefs.edit();
        String installKey = EncryptUtils.encryptMD5ToString(url) + "_installed";
        if (isInstalled) {
            editor.putBoolean(installKey, true);
        } else {
            editor.remove(installKey);
        }
        editor.apply();
    }

    /**
     * Event path without a status override, so the status is derived from the task and the stored
     * row.
     */
    public final void updateTaskStatus(@NonNull DownloadTask task, @Nullable SpeedHolder speed) {
        updateTaskRecord(task, speed, null);
    }

    /**
     * Must run off the main thread, and nothing is written when ProcessUtils.isMainProcess() is false. An explicit
     * status wins. Otherwise a stored ERROR is kept over IDLE; otherwise the task's status is
     * used, with a fresh task (offset below 1, UNKNOWN) treated as IDLE.
     */
    public final void updateTaskRecord(@NonNull DownloadTask task, @Nullable SpeedHolder speed, @Nullable Status status) {
        Assertion.checkOffMainThreadDefault();
        // Instant: 瞬时速度
        // Average: 平均速度
        if (!ProcessUtils.isMainProcess()) {
            Logger.info("DownloadV2", "下载 当前不是主进程，不更新数据库");
            return;
        }
        DownloadDao dao = DownloadDb.instance.downloadDao();
        // Nothing is created here; events for a URL without a row are ignored.
        DownloadEntity record = dao.findByUrl(task.getUrl());
        if (record == null) {
            return;
        }
        if (status != null) {
            Logger.debug("DownloadV2", "即将使用 status:" + status + " 覆盖 OkDownload 的状态: " + task.getStatus2());
        }
        // 获取实际状态
        Status actualStatus;
        // Example: a task at offset 0 that reports UNKNOWN is stored as IDLE, but once any byte
        // has been downloaded the task's reported status is used as it is.
        if (task.getCurrentOffset() < 1L && task.getStatus2() == Status.UNKNOWN) {
            // 这就不是任务存在的状态，主要是补偿新创建的任务处于 UNKNOWN 的状态
            actualStatus = Status.IDLE;
        } else {
            actualStatus = task.getStatus2();
        }
        // 如果当前状态是 IDLE（闲置状态），但数据库里的状态是 ERROR（错误状态），则保持 ERROR
        if (status == null && record.getStatus() == Status.ERROR && actualStatus == Status.IDLE) {
            actualStatus = Status.ERROR;
        }
        if (status != null) {
            actualStatus = status;
        }
        final String actualStatusName = actualStatus.name();
        // 获取速度信息
        long instantBytePerSecond = speed != null ? speed.getInstantBytesPerSecond() : record.getInstantBytePerSecond();
        long averageBytePerSecond = speed != null ? speed.getAverageBytesPerSecond() : record.getAverageBytePerSecond();
        // 更新实体
        record.setFilename(task.getFilename());
        record.setStatus(actualStatusName);
        // Lengths always come from the task, whichever status ends up stored.
        record.setDownloadedLength(task.getCurrentOffset());
        record.setTotalLength(task.getTotalLength());
        record.setInstantBytePerSecond(instantBytePerSecond);
        record.setAverageBytePerSecond(averageBytePerSecond);
        // 持久化
        dao.saveDownload(record);

        String packageName = record.getGamePackage();
        // A sign is saved only when the package has none yet. Later events keep the first one, and
        // the reports below read it back.
        if (!Strings.isEmpty(packageName) && Strings.isEmpty(AppPref.getDownloadSign(packageName))) {
            AppPref.saveDownloadSign(packageName);
        }
        // An overridden status is followed 7 seconds later by a call with no override, reusing the
        // same speed holder. The row then takes the task's own status, except that an ERROR just
        // written stays when the task says IDLE.
        if (status != null) {
            Logger.debug("DownloadV2", "启动定时任务，刷新界面信息");
            ThreadPools.scheduler.schedule(() -> {
                updateTaskRecord(task, speed, null);
            }, 7L, TimeUnit.SECONDS);
        }
        // 处理完成状态
        if (record.getStatus() == Status.COMPLETED && !isInstalled(task.getUrl())) {
            setInstalled(task.getUrl(), true);
            handleCompletedGame(record);
            if (record.isDownloadable()) {
                reportDownloadComplete(record);
            }
        } else if (record.getStatus() == Status.RUNNING && record.getProgress() < 100 && isInstalled(task.getUrl())) {
            setInstalled(record.getUrl(), false);
        }
        // 上报下载完成事件
        if (status == Status.COMPLETED) {
            String sign = AppPref.getDownloadSign(record.getGamePackage());
            BuriedPointUtils.getInstance().reportClickGameItem(
                    new ClickGameItemBean("button", record.getGameId(), record.getGameName(), "下载完成", record.getGamePackage(), sign)
            );
        }
    }
}
