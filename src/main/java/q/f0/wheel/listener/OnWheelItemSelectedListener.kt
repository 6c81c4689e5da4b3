/*
 * Single callback for a selected item, giving the wheel, its TextWheelAdapter and the position.
 */
package q.f0.wheel.listener

import com.zyyoona7.wheel.WheelView
import q.f0.wheel.adapter.TextWheelAdapter

interface OnWheelItemSelectedListener {

    /**
     * 滚轮滚动停止 选中item回调
     */
    fun onItemSelected(wheelView: WheelView, adapter: TextWheelAdapter<*>, position: Int)
}
