/*
 * Inline wrapper for a length in feet, converted by dividing by fixed factors.
 */
package com.galrotra.common.units

@JvmInline
value class Foot(val value: Double) {
    fun toMiles(): Mile = Mile(value / 5280)
    fun toMeters(): Meter = Meter(value / 3.280839895013123)
}
