/*
 * Runs code on the Android main thread: both helpers call the block directly when already on it,
 * otherwise post it to MainThreadExecutor's Handler. runBlockingOnMain waits on the future, so an
 * exception from the block reaches the caller wrapped in ExecutionException.
 */
@file:JvmName("MainThreads")
package app.download.util

import android.os.Looper
import android.util.SparseArray
import java.util.concurrent.Callable

fun <T> runBlockingOnMain(block: () -> T) : T {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        return block()
    }
    return MainThreadExecutor.submit(Callable { block() }).get()
}

/**
 * Copies values in index order, that is ascending key order.
 */
fun <T> SparseArray<T>.toList() : List<T> {
    val size = size()
    val list = ArrayList<T>(size)
    for (i in 0 until size) {
        list.add(valueAt(i))
    }
    return list
}

fun runOnMain(block: () -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        block()
    } else {
        MainThreadExecutor.getHandler().post(block)
    }
}
