/*
 * Holds gibibytes as a Double. toBytes multiplies by 2^30 and rounds, so 1.5 GiB becomes
 * 1610612736 bytes.
 */
package com.galrotra.core.measurement.bytes

import kotlin.math.roundToLong

// 1 GiB = 2^30 bytes.
@JvmInline
value class GibiBytes(val gb: Double) : BinarySize {

    val unitAbbreviation: String
        get() = "GiB"

    override fun compareTo(other: BinarySize): Int = compare(this, other)

    override fun toBytes() = Bytes((gb * binaryStep(3)).roundToLong())

    override fun toString(): String {
        return "$gb $unitAbbreviation"
    }
}
