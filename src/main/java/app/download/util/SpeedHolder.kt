package app.download.util

import q.r.a.g

/**
 * Values are read from base on every call, not copied.
 */
class SpeedHolder(private val base: g) {
    fun getDownloadedBytes(): Long {
        return base.d()
    }
    fun getElapsedTime(): Long {
        return base.e()
    }
}
