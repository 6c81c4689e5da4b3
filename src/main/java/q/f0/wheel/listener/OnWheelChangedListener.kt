/*
 * Callbacks for a wheel's scroll start and end; the wheel argument may be null.
 */
package q.f0.wheel.listener

import com.zyyoona7.wheel.WheelView

interface OnWheelChangedListener{

    /**
     * 滚轮开始滚动时触发
     */
    fun onScrollingStarted(wheelView: WheelView?, newValue:Int)

    /**
     * 滚轮滚动结束时触发
     */
    fun onScrollingFinished(wheelView: WheelView?, newValue:Int)
}
