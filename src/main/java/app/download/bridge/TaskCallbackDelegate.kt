/*
 * Singleton TaskCallback that forwards every event unchanged to the NzDownloader method of the
 * matching name (progress goes to onProgress), so code that holds only a TaskCallback still
 * reaches the downloader.
 */
package app.download.bridge

import q.u.nz.download.NzDownloader
import app.download.util.SpeedHolder
import com.melmeto.acc.download.core.DownloadTask
import com.melmeto.acc.download.core.cause.EndCause

object TaskCallbackDelegate : TaskCallback {
    override fun onTaskDeleted(task: DownloadTask) {
        NzDownloader.onTaskDeleted(task)
    }

    override fun onTaskProgress(task: DownloadTask, taskSpeed: SpeedHolder) {
        NzDownloader.onProgress(task, taskSpeed)
    }

    override fun onTaskStarted(task: DownloadTask) {
        NzDownloader.onTaskStarted(task)
    }

    override fun onTaskEnd(
        task: DownloadTask,
        cause: EndCause,
        e: Exception?,
        taskSpeed: SpeedHolder
    ) {
        NzDownloader.onTaskEnd(task, cause, e, taskSpeed)
    }

    override fun onTaskPending(task: DownloadTask) {
        NzDownloader.onTaskPending(task)
    }

}
