/*
 * Holds decimal kilobytes as a Double, labelled "KB". toBytes multiplies by 1000 and rounds, so
 * 1.5 KB becomes 1500 bytes.
 */
package com.galrotra.core.measurement.bytes

import kotlin.math.roundToLong

// 1 kB is 10^3 bytes.
@JvmInline
value class KiloBytes(val kb: Double) : BinarySize {
    val unitAbbreviation: String
        get() = "KB"

    override fun toBytes() = Bytes((kb * metricStep(1)).roundToLong())
    fun toString(decimalPlaces: Int): String {
        return toFormattedString(kb, decimalPlaces, unitAbbreviation)
    }
}
