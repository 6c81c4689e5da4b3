/*
 * Adapts okdownload listener callbacks to the app's DownloadTask model: taskStart, progress and
 * taskEnd each resolve the app task with findTask and pass it to the abstract onStart, onProgress
 * or onEnd, while the block and connection callbacks do nothing. State shared between callbacks
 * lives in tags on the okdownload task: 10000 holds the resolved DownloadTask and 10001 a
 * SpeedHolder reused by progress and end, then dropped after taskEnd. When no DownloadTask can be
 * resolved, the event is dropped and subclasses never hear of it.
 */
package app.download.bridge

import android.util.Log
import q.u.nz.download.NzDownloader
import app.download.util.SpeedHolder
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.exception.ServerCanceledException
import com.melmeto.acc.download.core.DownloadTask
import com.melmeto.acc.download.exception.ServerCancelledException
import com.liulishuo.okdownload.DownloadTask as OkDownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend.Listener4SpeedModel

/**
 * When the constructor task is non-null, findTask returns it for every okdownload task, so one
 * listener is then tied to that single app task whichever okdownload task fires.
 */
abstract class BaseTaskListener(
    val task: DownloadTask?
) : DownloadListener4WithSpeed() {
    override fun taskStart(task: OkDownloadTask) {
        val downTask = findTask(task)
        if (downTask != null)
            onStart(downTask)
    }

    abstract fun onStart(task: DownloadTask)

    /**
     * These block, breakpoint and connection overrides have empty bodies; only start, whole-task
     * progress and end reach subclasses.
     */
    override fun blockEnd(
        task: OkDownloadTask,
        blockIndex: Int,
        info: BlockInfo?,
        blockSpeed: SpeedCalculator
    ) {
    }

    override fun infoReady(
        task: OkDownloadTask,
        info: BreakpointInfo,
        restored: Boolean,
        model: Listener4SpeedModel
    ) {
    }

    override fun connectEnd(
        task: OkDownloadTask,
        blockIndex: Int,
        code: Int,
        responseHeaderFields: MutableMap<String, MutableList<String>>
    ) {
    }

    override fun progressBlock(
        task: OkDownloadTask,
        blockIndex: Int,
        increaseBytes: Long,
        blockSpeed: SpeedCalculator
    ) {
    }

    override fun connectStart(
        task: OkDownloadTask,
        blockIndex: Int,
        requestHeaderFields: MutableMap<String, MutableList<String>>
    ) {
    }

    override fun taskEnd(
        task: OkDownloadTask,
        cause: EndCause,
        e: Exception?,
        taskSpeed: SpeedCalculator
    ) {
        // 将ServerCanceledException转换为ServerCancelledException
        var exception: Exception? = e
        // Only the okdownload exception is replaced, keeping its response code and carrying it as
        // the cause; every other exception, or null, passes through as is.
        if (exception is ServerCanceledException) {
            exception = ServerCancelledException(exception.responseCode, exception)
        }
        val downloadTask = findTask(task)
        if (downloadTask != null)
            // onEnd runs before tag 10001 is removed, so getTaskSpeed here returns the same
            // SpeedHolder that earlier progress calls used.
            onEnd(downloadTask, convertEndCause(cause), exception, getTaskSpeed(task, taskSpeed))
        // A restart brings a new SpeedCalculator, so the cached SpeedHolder goes with this run.
        task.removeTag(10001)
    }

    abstract fun onEnd(task: DownloadTask, cause: com.melmeto.acc.download.core.cause.EndCause, e: Exception?, taskSpeed: SpeedHolder)

    override fun progress(
        task: OkDownloadTask,
        currentOffset: Long,
        taskSpeed: SpeedCalculator
    ) {
        val downloadTask = findTask(task)
        if (downloadTask != null)
            onProgress(downloadTask, getTaskSpeed(task, taskSpeed))
    }

    abstract fun onProgress(task: DownloadTask, taskSpeed: SpeedHolder)

    /**
     * Maps each okdownload EndCause to the app enum value of the same name; the when has no else
     * branch, so it must cover every library value to compile.
     */
    fun convertEndCause(cause: EndCause) : com.melmeto.acc.download.core.cause.EndCause {
        return when (cause) {
            EndCause.COMPLETED -> com.melmeto.acc.download.core.cause.EndCause.COMPLETED
            EndCause.ERROR -> com.melmeto.acc.download.core.cause.EndCause.ERROR
            EndCause.CANCELED -> com.melmeto.acc.download.core.cause.EndCause.CANCELED
            EndCause.FILE_BUSY -> com.melmeto.acc.download.core.cause.EndCause.FILE_BUSY
            EndCause.SAME_TASK_BUSY -> com.melmeto.acc.download.core.cause.EndCause.SAME_TASK_BUSY
            EndCause.PRE_ALLOCATE_FAILED -> com.melmeto.acc.download.core.cause.EndCause.PRE_ALLOCATE_FAILED
        }
    }

    // SpeedHolder缓存在tag 10001上
    fun getTaskSpeed(task: OkDownloadTask, taskSpeed: SpeedCalculator) : SpeedHolder {
        // Tag 10001 caches one SpeedHolder per task, so progress and end share a wrapper; later
        // calls reuse it and ignore the passed SpeedCalculator.
        return task.getTag(10001)?.let { it as? SpeedHolder }
            ?: SpeedHolder(taskSpeed).also { task.addTag(10001, it) }
    }

    // 依次从构造参数, tag 10000, 弱引用和断点信息查找DownloadTask
    fun findTask(task: OkDownloadTask) : DownloadTask? {
        // The return inside also exits findTask itself. A weak-reference hit is written to tag
        // 10000 so later lookups skip the search. After a miss, task.info is tried; null if that is
        // null too.
        return this.task ?: (task.getTag(10000)?.let { it as? DownloadTask }).also {
            if (it == null) {
                // One timestamp is shared by all log lines of this lookup so they can be matched
                // in the log.
                val time = System.currentTimeMillis()
                Log.e("NZDownload", "[stamp:$time] " + "无法通过getTag找到DownloadTask, 一般不算正常情况. " + "Task[${task.url}->${task.filename}]")
                val downloadTask = NzDownloader.findTask(task)
                if (downloadTask != null) {
                    Log.e("NZDownload", "[stamp:$time] " + "通过弱引用找到了DownloadTask.")
                    task.addTag(10000, downloadTask)
                    return downloadTask
                } else {
                    Log.e("NZDownload", "[stamp:$time] " + "无法通过弱引用找到DownloadTask, ${"DownloadTask彻底丢失了"}")
                }
            }
        } ?: task.info?.let { NzDownloader.toDownloadTask(it) }
    }
}
