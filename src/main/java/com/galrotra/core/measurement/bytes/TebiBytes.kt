/*
 * Holds a tebibyte amount; toBytes multiplies it by binaryStep(4) and rounds to whole Bytes.
 */
package com.galrotra.core.measurement.bytes

import kotlin.jvm.JvmInline
import kotlin.math.roundToLong

@JvmInline
value class TebiBytes(private val tb: Double) : BinarySize {
    override fun toBytes(): Bytes = Bytes((tb * binaryStep(4)).roundToLong())
}
