/*
 * Wraps an inch length; toMeters divides by inches per meter (1 in = 0.0254 m).
 */
package com.galrotra.common.units

@JvmInline
value class Inch(val value: Double) {
    fun toMeters() = Meter(value / 39.37007874015748)
}
