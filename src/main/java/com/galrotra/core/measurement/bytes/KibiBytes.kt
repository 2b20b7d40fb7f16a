/*
 * Holds kibibytes as a Double; toBytes multiplies by 1024 and rounds.
 */
package com.galrotra.core.measurement.bytes

import kotlin.math.roundToLong

// 1 KiB = 2^10 bytes.
@JvmInline
value class KibiBytes(val kibibytes: Double) : BinarySize {
    override fun toBytes() = Bytes((kibibytes * binaryStep(1)).roundToLong())
}
