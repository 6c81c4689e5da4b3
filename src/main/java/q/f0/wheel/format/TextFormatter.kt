/*
 * Single-method formatter; a null result sends TextWheelAdapter to its fallback.
 */
package q.f0.wheel.format

fun interface TextFormatter {
    fun format(value: Any?): String?
}
