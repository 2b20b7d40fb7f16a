/*
 * Mile distance converting by the exact 1.609344 km-per-mile factor.
 */
package com.galrotra.common.units

@JvmInline
value class Mile(val value: Double) {
    /** 1 mi is exactly 1,609.344 m. */
    fun toMeters(): Meter = Meter(value * 1_609.344)
    fun toKilometers(): Double = value * 1.609344
}
