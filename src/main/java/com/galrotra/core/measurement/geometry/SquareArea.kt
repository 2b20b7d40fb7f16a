package com.galrotra.core.measurement.geometry

import kotlin.math.pow

/**
 * Represents a square area with a fixed value and associated unit.
 */
data class SquareArea(
    val value: Double,
    val unit: AreaUnit,
) {
    /**
     * Widens a Float to Double so all conversions run in double precision.
     */
    constructor(
        value: Float,
        unit: AreaUnit,
    ) : this(value.toDouble(), unit)

    /**
     * Denotes the conversion from one [AreaUnit] to another.
     * @param unit value to convert to
     */
    fun convertTo(unit: AreaUnit): SquareArea {
        // Picks the source unit first, then the helper picks the target, so each unit pair has one
        // formula.
        val newValue =
            when (this.unit) {
                AreaUnit.SQUARE_KILOMETER -> convertSqKmTo(unit)
                AreaUnit.SQUARE_METER -> convertSqMTo(unit)
                AreaUnit.ACRE -> convertAcreTo(unit)
            }

        return SquareArea(value = newValue, unit = unit)
    }

    /**
     * Denotes the conversion from [AreaUnit.SQUARE_KILOMETER] to another.
     * @param unit value to convert to
     */
    fun convertSqKmTo(unit: AreaUnit): Double =
        when (unit) {
            AreaUnit.SQUARE_KILOMETER -> value
            AreaUnit.SQUARE_METER -> value * 10.0.pow(6)
            // One square kilometre is about 247.1053814672 acres, the same as 1,000,000 /
            // 4046.8564224.
            AreaUnit.ACRE -> value * 247.1053814672
        }

    /**
     * Denotes the conversion from [AreaUnit.SQUARE_METER] to another.
     * @param unit value to convert to
     */
    fun convertSqMTo(unit: AreaUnit): Double =
        when (unit) {
            AreaUnit.SQUARE_KILOMETER -> value / 10.0.pow(6)
            AreaUnit.SQUARE_METER -> value
            AreaUnit.ACRE -> value / 4046.8564224
        }

    /**
     * Denotes the conversion from [AreaUnit.ACRE] to another.
     * @param unit value to convert to
     */
    fun convertAcreTo(unit: AreaUnit): Double =
        when (unit) {
            AreaUnit.ACRE -> value
            AreaUnit.SQUARE_METER -> value * 4046.8564224
            // Uses the same factor as the km² to acre case, so a round trip only loses
            // floating-point rounding.
            AreaUnit.SQUARE_KILOMETER -> value / 247.1053814672
        }
}
