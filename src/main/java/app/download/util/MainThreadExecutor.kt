/*
 * ExecutorService that runs each task by posting it to a Handler on the main looper; the inherited
 * submit wraps work in a future that other threads can wait on. Shutdown methods do nothing: it
 * reports itself never shut down or terminated, and a null command is ignored.
 */
package app.download.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

object MainThreadExecutor : AbstractExecutorService() {
    private val MAIN_HANDLER = Handler(Looper.getMainLooper())
    fun getHandler() : Handler {
        return MAIN_HANDLER
    }

    override fun shutdown() {

    }

    override fun shutdownNow(): MutableList<Runnable> {
        return ArrayList()
    }

    override fun isShutdown(): Boolean {
        return false
    }

    override fun isTerminated(): Boolean {
        return false
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return false
    }

    override fun execute(command: Runnable?) {
        if (command == null) {
            return
        }
        MAIN_HANDLER.post(command)
    }

}
