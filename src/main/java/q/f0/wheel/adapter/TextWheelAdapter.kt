/*
 * Turns wheel items into display text. getItemText wraps or range-checks the index and fetches the
 * item, then formatText tries textFormatter, then labelFormatter, then toString, and falls back to
 * an empty string. currentIndex holds the position that getCurrentItem reads.
 */
package q.f0.wheel.adapter

import com.zyyoona7.wheel.adapter.BaseWheelAdapter
import q.f0.wheel.format.TextFormatter

open class TextWheelAdapter<T>(list: List<T>?) : BaseWheelAdapter<T>(list) {
    var textFormatter: TextFormatter? = null
    var labelFormatter: ((Any?) -> String?)? = null
    var changeListener:Callback2? = null

    fun <V> itemAt(i:Int): V? {
        return getItem(i) as? V
    }

    open fun formatText(v: Any?): String {
        // A formatter that returns null passes the value on to the next option in the chain.
        return textFormatter?.format(v)
            ?: labelFormatter?.invoke(v)
            ?: v?.toString() ?: ""
    }

    open fun getItemText(i:Int): String{
        val count = getItemCount()
        if (count==0) return ""
        val normalized = if (isCyclic()) {
            // 循环模式下把下标折回到有效范围内
            // Where isCyclic() is true the index wraps, e.g. count 5 and i = -1: -1 % 5 is -1, plus 5
            // gives 4.
            val m = i % count
            (if (m < 0) m + count else m)
        } else {
            // Outside isCyclic() mode, an index out of range returns "" instead of throwing.
            if (i < 0 || count <= i) return ""
            i
        }
        val v: T? = getItem(normalized)
        return formatText(v)
    }
    var currentIndex:Int = 0
    fun <V> getCurrentItem(): V?{
        // changeListener is notified on every read, before the item is fetched.
        changeListener?.onChanged()
        return itemAt(currentIndex)
    }

    fun setStyle(style: WheelStyle?){

    }

    fun setItemBinder(binder: ((TextWheelAdapter<*>, Any?) -> Int)? ){

    }


    interface Callback2 {
        fun onChanged()
    }


}
