/*
 * Marker interface with no members, accepted by TextWheelAdapter.setStyle.
 */
package q.f0.wheel.adapter

interface WheelStyle
