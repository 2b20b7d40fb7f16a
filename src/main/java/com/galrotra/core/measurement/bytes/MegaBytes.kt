/*
 * Holds a megabyte amount as a Double; toBytes multiplies it by metricStep(2) and rounds to whole
 * Bytes, and both toString forms append MB, one through toFormattedString.
 */
package com.galrotra.core.measurement.bytes

import kotlin.jvm.JvmInline
import kotlin.math.roundToLong

@JvmInline
value class MegaBytes(private val mb: Double) : BinarySize {
  val unitAbbreviation: String
    get() = "MB"

  override fun compareTo(other: BinarySize): Int = compare(this, other)

  override fun toBytes(): Bytes {
    return Bytes((mb * metricStep(2)).roundToLong())
  }

  override fun toString(): String = "$mb $unitAbbreviation"

  fun toString(decimalPlaces: Int): String =
      toFormattedString(mb, decimalPlaces, unitAbbreviation)
}
