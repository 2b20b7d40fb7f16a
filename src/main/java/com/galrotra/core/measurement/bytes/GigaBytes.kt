/*
 * Holds decimal gigabytes as a Double. toBytes multiplies by 10^9 and rounds, so 0.5 GB becomes
 * 500000000 bytes.
 */
package com.galrotra.core.measurement.bytes

import kotlin.math.roundToLong

// 1 GB is 10^9 bytes.
@JvmInline
value class GigaBytes(val gb: Double) : BinarySize {

    val unitAbbreviation: String
        get() = "GB"

    override fun compareTo(other: BinarySize): Int = compare(this, other)

    override fun toBytes() = Bytes((gb * metricStep(3)).roundToLong())

    override fun toString(): String {
        return "$gb $unitAbbreviation"
    }

    /**
     * Uses at most decimalPlaces fraction digits and drops trailing zeros, so 1.0 with two places
     * prints "1 GB".
     */
    fun toString(decimalPlaces: Int): String {
        return toFormattedString(gb, decimalPlaces, unitAbbreviation)
    }
}
