/*
 * Holds a terabyte amount; toBytes multiplies it by metricStep(4) and rounds to whole Bytes.
 */
package com.galrotra.core.measurement.bytes

import kotlin.jvm.JvmInline
import kotlin.math.roundToLong

@JvmInline
value class TeraBytes(private val tb: Double) : BinarySize {
    override fun toBytes(): Bytes = Bytes((tb * metricStep(4)).roundToLong())
}
