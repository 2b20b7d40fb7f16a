/*
 * Kilometre distance converting to metres (×1000) and miles (÷1.609344).
 */
package com.galrotra.common.units

@JvmInline
value class Kilometer(val value: Double) {
    fun toMeters(): Meter = Meter(value * 1000)
    /** 1.609344 km gives 1 mile. */
    fun toMiles(): Double = value / 1.609344
}
