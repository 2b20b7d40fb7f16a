package com.galrotra.common.units

@JvmInline
value class Yard(val value: Double) {
    /** 1 yd is exactly 0.9144 m. */
    fun toMeters(): Meter = Meter(value * 0.9144)
}
