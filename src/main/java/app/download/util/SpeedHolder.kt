package app.download.util

import com.liulishuo.okdownload.SpeedCalculator as g

/**
 * Values are read from base on every call, not copied.
 */
class SpeedHolder(private val base: g) {
    fun getDownloadedBytes(): Long {
        return base.getBytesPerSecondFromBegin()
    }
    fun getElapsedTime(): Long {
        return base.getInstantBytesPerSecondAndFlush()
    }
}
