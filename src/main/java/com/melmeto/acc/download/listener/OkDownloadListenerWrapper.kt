/*
 * Fans task events out to two groups of TaskCallback listeners, handing each event to a cached
 * thread pool. Named listeners, registered under a key, run first on the pool thread. Plain
 * listeners then run on that same thread, or are posted to the main looper, depending on the
 * task's isAutoCallbackToUIThread. Both collections are concurrent, so listeners can be added
 * while events are being dispatched.
 */
package com.melmeto.acc.download.listener

import android.os.Handler
import android.os.Looper
import app.download.bridge.BaseTaskListener
import app.download.bridge.TaskCallback
import app.download.util.SpeedHolder
import com.melmeto.acc.download.core.DownloadTask
import com.melmeto.acc.download.core.cause.EndCause
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class OkDownloadListenerWrapper constructor(task: DownloadTask? = null): BaseTaskListener(task) {

    /**
     * Each event is a separate pool job, so two events of one task, such as a progress and an end,
     * have no guaranteed order between them.
     */
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Registering an existing name replaces that callback.
     */
    private val namedListeners = ConcurrentHashMap<String, TaskCallback>()
    /**
     * Duplicates are kept, so a callback added twice is called twice for each event.
     */
    private val listeners = CopyOnWriteArrayList<TaskCallback>()

    fun registerListener(name: String, listener: TaskCallback) {
        namedListeners[name] = listener
    }

    fun addListener(listener: TaskCallback) {
        listeners.add(listener)
    }

    // postToMain 为 true 时投递到主线程执行，否则在当前线程直接执行
    private fun runOnMainThread(postToMain: Boolean, function: () -> Unit) {
        if (postToMain) {
            // Posted work runs later on the main thread, after the pool job has returned.
            mainHandler.post {
                function.invoke()
            }
        } else {
            function.invoke()
        }
    }

    fun taskDeleted(task: DownloadTask) {
        executor.execute {
            namedListeners.forEach { (_, u) -> u.onTaskDeleted(task) }
            // Named listeners are always called on the pool thread, first. Plain listeners move to
            // the main looper only when task.base.isAutoCallbackToUIThread returns true.
            runOnMainThread(task.base.isAutoCallbackToUIThread) {
                listeners.forEach { it.onTaskDeleted(task) }
            }
        }
    }

    fun taskPending(task: DownloadTask) {
        executor.execute {
            namedListeners.forEach { (_, u) -> u.onTaskPending(task) }
            runOnMainThread(task.base.isAutoCallbackToUIThread) {
                listeners.forEach { it.onTaskPending(task) }
            }
        }
    }

    override fun onStart(task: DownloadTask) {
        executor.execute {
            namedListeners.forEach { (_, u) -> u.onTaskStarted(task) }
            runOnMainThread(task.base.isAutoCallbackToUIThread) {
                listeners.forEach { it.onTaskStarted(task) }
            }
        }
    }

    override fun onProgress(task: DownloadTask, speed: SpeedHolder) {
        executor.execute {
            namedListeners.forEach { (_, u) -> u.onTaskProgress(task, speed) }
            runOnMainThread(task.base.isAutoCallbackToUIThread) {
                listeners.forEach { it.onTaskProgress(task, speed) }
            }
        }
    }

    /**
     * realCause may be null; it reaches every listener unchanged.
     */
    override fun onEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, speed: SpeedHolder) {
        executor.execute {
            namedListeners.forEach { (_, u) -> u.onTaskEnd(task, cause, realCause, speed) }
            runOnMainThread(task.base.isAutoCallbackToUIThread) {
                listeners.forEach { it.onTaskEnd(task, cause, realCause, speed) }
            }
        }
    }
}
