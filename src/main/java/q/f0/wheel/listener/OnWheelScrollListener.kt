/*
 * Single callback reporting a wheel's old and new scroll positions.
 */
package q.f0.wheel.listener

import com.zyyoona7.wheel.WheelView

interface OnWheelScrollListener {
    /**
     * 滚动改变回调
     */
    fun onScrollChanged(wheelView: WheelView, oldPos: Int, newPos: Int)
}
