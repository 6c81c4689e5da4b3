package app.download.bridge

import q.u.nz.download.NzDownloader
import app.download.util.SpeedHolder
import com.melmeto.acc.download.core.DownloadTask
import com.melmeto.acc.download.core.cause.EndCause

/**
 * Forwards every callback to NzDownloader unchanged, keeping no state, so behaviour lives entirely
 * in NzDownloader.
 */
object TaskCallbackDelegate : TaskCallback {
    override fun onTaskStart(task: DownloadTask) {
        NzDownloader.cancelTask(task)
    }

    override fun onTaskStartWithSpeed(task: DownloadTask, taskSpeed: SpeedHolder) {
        NzDownloader.onProgress(task, taskSpeed)
    }

    override fun onTaskConnected(task: DownloadTask) {
        NzDownloader.onTaskFinish(task)
    }

    override fun onTaskEnd(
        task: DownloadTask,
        cause: EndCause,
        e: Exception?,
        taskSpeed: SpeedHolder
    ) {
        NzDownloader.onTaskEnd(task, cause, e, taskSpeed)
    }

    override fun onTaskRetry(task: DownloadTask) {
        NzDownloader.onTaskStart(task)
    }

}
