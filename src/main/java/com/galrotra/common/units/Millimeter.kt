package com.galrotra.common.units

@JvmInline
value class Millimeter(val value: Double) {
    /** 1 in is exactly 25.4 mm. */
    fun toInch(): Inch = Inch(value / 25.4)
}
