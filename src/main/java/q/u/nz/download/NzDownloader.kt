/*
 * Process-wide entry point to OkDownload. init installs a singleton OkDownload built on the
 * caller's connection factory and a MyBreakpointStore, and it must run before allTasks returns
 * stored tasks or removeTask touches the store. Start, pending, progress, end and delete events go
 * to one OkDownloadListenerWrapper, which hands them to the TaskCallbacks registered through
 * addListener. Live tasks are held as weak references in tasks, and findTask maps an OkDownload
 * task back to its wrapper.
 */
package q.u.nz.download

import android.content.Context
import android.util.Log
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.breakpoint.MyBreakpointStore
import com.melmeto.acc.download.core.DownloadTask
import com.melmeto.acc.download.core.cause.EndCause
import com.melmeto.acc.download.listener.OkDownloadListenerWrapper
import app.download.bridge.TaskCallback
import q.u.nz.download.http.HttpConnection
import app.download.util.DownloadMappers
import app.download.util.SpeedHolder
import app.download.util.toList
import com.liulishuo.okdownload.DownloadTask as OkDownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import java.lang.ref.WeakReference

object NzDownloader {
    /**
     * Exposes the same mutable list as tasks, so entries that callers add here are what findTask
     * searches.
     */
    val taskRefs: MutableList<WeakReference<DownloadTask>> get() = tasks
    @JvmStatic
    val allTasks: List<DownloadTask>
        get() = if (this::breakpointStore.isInitialized) {
            breakpointStore.getAllDownload().toList().filterNotNull().map { toDownloadTask(it) }
        } else {
            emptyList()
        }

    private val tasks = mutableListOf<WeakReference<DownloadTask>>()
    private val listenerWrapper = OkDownloadListenerWrapper()
    private lateinit var breakpointStore:MyBreakpointStore
    @JvmStatic
    fun init(context: Context, downloadCount: Int, connectionFactory: HttpConnection.HttpConnectionFactory) {
        val okConnectionFactory = DownloadMappers.createConnectionFactory(connectionFactory)
        // Kept in a field so that allTasks reads the same store that OkDownload is given below.
        breakpointStore = MyBreakpointStore(context)
        val downloadBuilder = OkDownload.Builder(context).apply {
            connectionFactory(okConnectionFactory)
            downloadStore(breakpointStore)
        }
        OkDownload.setSingletonInstance(downloadBuilder.build())
        // Only positive counts are passed on; 0 or less leaves the existing setting untouched.
        if (downloadCount > 0) {
            DownloadDispatcher.setMaxParallelRunningCount(downloadCount)
        }
    }
    @JvmStatic
    fun addListener(listener: TaskCallback) {
        listenerWrapper.addListener(listener)
    }
    fun removeTask(task: DownloadTask, deleteFile: Boolean) {
        // This lookup only feeds the log line before removal.
        val existsInfo = OkDownload.with().breakpointStore().get(task.id)
        Log.d("NZDownloader", "删除任务: ${task.id}. 下载地址:[${task.url}], 存在: $existsInfo")
        OkDownload.with().breakpointStore().remove(task.id)
        // Listeners hear of the deletion before any file is removed.
        listenerWrapper.taskDeleted(task)
        if (deleteFile) {
            Log.d("NZDownloader", "删除文件: dir ${task.parentFile.absolutePath}. filename: ${task.filename}")
            Log.d("NZDownloader", "删除文件: ${task.file?.absolutePath}. 下载地址: [${task.url}]")
            // deleteRecursively also clears a directory at that path; a null file skips deletion.
            task.file?.deleteRecursively()
        }
    }

    fun onTaskEnd(downloadTask: DownloadTask, cause: EndCause, e: Exception?, taskSpeed: SpeedHolder) {
        listenerWrapper.onEnd(downloadTask, cause, e, taskSpeed)
    }

    fun onTaskPending(downloadTask: DownloadTask) {
        listenerWrapper.taskPending(downloadTask)
    }
    fun onProgress(downloadTask: DownloadTask, speed: SpeedHolder) {
        listenerWrapper.onProgress(downloadTask, speed)
    }
    fun onTaskStarted(downloadTask: DownloadTask) {
        listenerWrapper.onStart(downloadTask)
    }
    fun onTaskDeleted(task: DownloadTask) {
        listenerWrapper.taskDeleted(task)
    }
    fun findTask(task: OkDownloadTask):DownloadTask? {
        val iterator: MutableIterator<WeakReference<DownloadTask>> = tasks.iterator()
        // A single pass keeps the first match and also removes every entry whose task was
        // garbage-collected, so the list shrinks as a side effect of searching.
        var result: DownloadTask? = null
        while (iterator.hasNext()) {
            val wr = iterator.next()
            val downloadTask = wr.get()
            if (downloadTask == null) {
                iterator.remove()
                continue
            }
            if (result == null && downloadTask.isSameTask(task)) {
                result = downloadTask
            }
        }
        return result
    }

    fun toDownloadTask(info: BreakpointInfo): DownloadTask {
        // Rebuilds a task from the stored url, the parent directory (through DownloadMappers'
        // extension) and the filename, passing null as the last argument.
        return DownloadTask(info.getUrl(), with(DownloadMappers) { info.getParentFile() }, info.getFilename(), null)
    }
}
