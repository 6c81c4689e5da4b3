/*
 * Wraps an OkDownload task, built or reused on the main thread, and sends its events through one
 * OkDownloadListenerWrapper. Construction adds a weak reference to the shared taskRefs and tags
 * base with key 10000, pointing back at this object. start enqueues base and, after a 300 ms wait
 * on a background thread, reports taskPending if the dispatcher still holds it as pending. stop
 * cancels base through runOnMain; delete stops, then removes the task and reports taskDeleted
 * through runOnMain. Length, offset, status, id and file are read live from base, and equality and
 * hashing follow base.
 */
package com.melmeto.acc.download.core

import android.util.Log
import com.liulishuo.okdownload.StatusUtil
import com.melmeto.acc.download.listener.OkDownloadListenerWrapper
import com.melmeto.acc.download.utils.Status
import app.download.bridge.TaskCallbackDelegate
import q.u.nz.download.config.DownloadConfig
import q.u.nz.download.NzDownloader.removeTask
import q.u.nz.download.NzDownloader.taskRefs
import app.download.util.DownloadMappers
import app.download.util.runBlockingOnMain
import app.download.util.runOnMain
import com.liulishuo.okdownload.DownloadTask as OkDownloadTask
import com.liulishuo.okdownload.OkDownload
import java.io.File
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

class DownloadTask constructor(
    val url: String, val parentFile: File, filename: String?,
    private val callback: DownloadConfig?
) {
    /**
     * Replaced in the second init block when base already carries a wrapper, so a reused task
     * keeps its existing listener.
     */
    private var listener: OkDownloadListenerWrapper = OkDownloadListenerWrapper()

    init {
        Log.d(
            "NZDownloader",
            "创建下载任务: [" + url + "]->[" + parentFile.absolutePath + " : " + filename + "] " + callback?.isFilenameFromResponse()
        )
    }

    /**
     * Blocks the caller until built on the UI thread. A non-null result from findSameTask(task)
     * replaces the new task, so several DownloadTask objects can wrap one base.
     */
    val base: OkDownloadTask = runBlockingOnMain {
        val builder = OkDownloadTask.Builder(url, parentFile.absolutePath, filename)
        // A null callback leaves the builder's defaults unchanged.
        callback?.applyTo(builder)
        val task: OkDownloadTask = builder.build()
        // If the dispatcher already holds a matching task, that task is used and the one just
        // built is dropped.
        OkDownload.with().downloadDispatcher().findSameTask(task)?.also {
            Log.d("NZDownloader", "sameTask: [${it.url}]->[${it.parentFile.absolutePath} : ${it.filename}]" )
        } ?: task
    }
    val filename: String?
        get() = base.filename

    /**
     * Init blocks and property initializers run in declaration order, so this block sees base
     * already set; placed above base, it would read an uninitialized field.
     */
    init {
        base.listener.let {
            if (it is OkDownloadListenerWrapper) {
                listener = it
            }
        }
        base.addTag(10000, this)
        // taskRefs is shared, so adds are serialized on it.
        synchronized(taskRefs) {
            taskRefs.add(WeakReference(this@DownloadTask))
        }
        // Names are keys, so registering "DownloadTask" again on a reused wrapper replaces the
        // delegate rather than adding a second one.
        listener.registerListener("DownloadTask", TaskCallbackDelegate);
    }

    fun isSameTask(task: OkDownloadTask) = this.base == task

    fun start() {
        base.run {
            Log.d("NZDownloader", "开始下载: [${url}]->[${parentFile.absolutePath} : ${filename}]")
        }
        base.enqueue(listener)
        // A one-shot check on a new thread: a task that leaves the pending queue within 300 ms
        // produces no pending event.
        thread {
            //稍等片刻后检查任务是否仍在等待队列中
            Thread.sleep(300)
            val pending = OkDownload.with().downloadDispatcher().isPending(base)
            Log.d("NZDownloader", "isPending($pending): [${base.url}]->[${base.parentFile.absolutePath}] : ${base.filename}")
            if (pending) {
                listener.taskPending(this)
            }
        }
    }

    fun stop() {
        base.run {
            Log.d("NZDownloader", "结束下载: [${url}]->[${parentFile.absolutePath} : ${filename}]")
        }
        runOnMain {
            base.cancel()
        }
    }

    fun delete(reason: String, deleteFile: Boolean) {
        base.run {
            Log.d("NZDownloader", "删除下载: [${url}]->[${parentFile.absolutePath} : ${filename}]")
        }
        // Cancel is requested before the task is removed and listeners hear taskDeleted.
        stop()
        Log.d("NZDownloader", "请求删除文件. reason:${reason}, deleteFile: $deleteFile")
        runOnMain {
            removeTask(this, deleteFile)
            listener.taskDeleted(this)
        }
    }

    /**
     * Reads 0 while base.info is null, as currentOffset does.
     */
    val totalLength: Long
        get() = base.info?.totalLength ?: 0

    val currentOffset: Long
        get() = base.info?.totalOffset ?: 0

    /**
     * Maps OkDownload's status through DownloadMappers on every read, so nothing is cached.
     */
    val status2: Status
        get() {
            return StatusUtil.getStatus(base).let {
                DownloadMappers.convertStatus(it)
            }
        }


    val id: Int
        get() {
            return base.id
        }


    val file: File?
        get() {
            return base.file
        }

    /**
     * A bare OkDownloadTask equal to base also counts as equal. hashCode uses base, so equal tasks
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (this.base == other) {
            true
        } else if (other is DownloadTask) {
            this.base == other.base
        } else {
            false
        }
    }

    override fun toString(): String {
        return base.toString()
    }

    override fun hashCode(): Int {
        return base.hashCode()
    }

}
