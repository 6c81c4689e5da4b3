/*
 * Contract for download lifecycle events: deleted, pending, started, progress with a SpeedHolder,
 * and end with the app's EndCause, an optional exception and the final speed.
 */
package app.download.bridge

import app.download.util.SpeedHolder
import com.melmeto.acc.download.core.DownloadTask
import com.melmeto.acc.download.core.cause.EndCause

interface TaskCallback {
    fun onTaskDeleted(task: DownloadTask)
    fun onTaskProgress(task: DownloadTask, taskSpeed: SpeedHolder)
    fun onTaskStarted(task: DownloadTask)
    fun onTaskEnd(
        task: DownloadTask,
        cause: EndCause,
        e: Exception?,
        taskSpeed: SpeedHolder
    )
    fun onTaskPending(task: DownloadTask)
}
