package app.download.bridge

import app.download.util.SpeedHolder
import com.melmeto.acc.download.core.DownloadTask
import com.melmeto.acc.download.core.cause.EndCause

/**
 * Receives download task lifecycle events, with speed values passed as SpeedHolder wrappers.
 */
interface TaskCallback {
    fun onTaskStart(task: DownloadTask)
    fun onTaskStartWithSpeed(task: DownloadTask, taskSpeed: SpeedHolder)
    fun onTaskConnected(task: DownloadTask)
    fun onTaskEnd(
        task: DownloadTask,
        cause: EndCause,
        e: Exception?,
        taskSpeed: SpeedHolder
    )
    fun onTaskRetry(task: DownloadTask)
}
