/*
 * Wraps an okdownload SpeedCalculator; the instant reading uses the calculator's flushing call.
 */
package app.download.util

import com.liulishuo.okdownload.SpeedCalculator

class SpeedHolder(private val base: SpeedCalculator) {
    fun getAverageBytesPerSecond(): Long {
        return base.getBytesPerSecondFromBegin()
    }
    fun getInstantBytesPerSecond(): Long {
        return base.getInstantBytesPerSecondAndFlush()
    }
}
