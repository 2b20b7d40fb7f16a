package com.galrotra.common.units

@JvmInline
value class Centimeter(val value: Double) {
    fun toMeter(): Meter = Meter(value / 100)
    /** 1 in is exactly 2.54 cm. */
    fun toInch(): Inch = Inch(value / 2.54)
}
