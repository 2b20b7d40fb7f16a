/*
 * Holds a mebibyte amount as a Double; toBytes multiplies it by binaryStep(2) and rounds to a
 * whole Bytes, and toString appends MiB.
 */
package com.galrotra.core.measurement.bytes

import kotlin.jvm.JvmInline
import kotlin.math.roundToLong

@JvmInline
value class MebiBytes(private val mb: Double) : BinarySize {
    val unitAbbreviation: String
        get() = "MiB"

    override fun compareTo(other: BinarySize): Int = compare(this, other)

    override fun toBytes(): Bytes = Bytes((mb * binaryStep(2)).roundToLong())

    override fun toString(): String = "$mb $unitAbbreviation"
}
