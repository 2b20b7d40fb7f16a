/*
 * Holds an integer span of lake areas tagged with its unit and converts it to another unit.
 * Conversion routes each endpoint through square meters: toSquareMeters reads the range's own
 * unit, fromSquareMeters applies the target unit, and the results are truncated to Int.
 */
package com.galrotra.fish.domain

import com.galrotra.core.measurement.geometry.AreaUnit

data class LakeAreaRange(val range: IntRange, val areaUnit: AreaUnit) {
    /**
     * Same unit returns this; for example, 1..3 SQUARE_KILOMETER to ACRE gives 1e6 and 3e6 square
     * meters, then 247.1 and 741.3 acres, truncated to 247..741.
     */
    fun convert(newUnit: AreaUnit): LakeAreaRange {
        if (newUnit == areaUnit) return this
        val min = toSquareMeters(range.first.toFloat())
        val max = toSquareMeters(range.last.toFloat())
        return LakeAreaRange(
            IntRange(
                fromSquareMeters(min, newUnit).toInt(),
                fromSquareMeters(max, newUnit).toInt(),
            ),
            newUnit,
        )
    }

    fun toSquareMeters(value: Float): Float {
        return when (areaUnit) {
            AreaUnit.ACRE -> (value * 4046.8564224).toFloat()
            AreaUnit.SQUARE_METER -> value
            AreaUnit.SQUARE_KILOMETER -> value * 1000000f
        }
    }

    fun fromSquareMeters(value: Float, unit: AreaUnit): Float {
        return when (unit) {
            AreaUnit.ACRE -> (value * 0.0002471054).toFloat()
            AreaUnit.SQUARE_METER -> value
            AreaUnit.SQUARE_KILOMETER -> value / 1000000f
        }
    }

    val first: Int get() = range.first
    val last: Int get() = range.last
}
