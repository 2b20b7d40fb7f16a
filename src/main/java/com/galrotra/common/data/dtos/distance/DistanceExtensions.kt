package com.galrotra.common.data.dtos.distance

import com.galrotra.common.units.FormattedDistance
import com.galrotra.common.utils.round
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.geometry.label
import kotlin.math.roundToInt

/**
 * Picks the turn-by-turn rounding table for the unit system. The when has no else, so a new
 * UnitSystem value will not compile until a branch is added.
 */
internal fun Distance.convertToNavFormattedDistance(unitSystem: UnitSystem): Distance {
    return when (unitSystem) {
        UnitSystem.IMPERIAL -> convertToNavigationFormattedDistanceImperial()
        UnitSystem.METRIC -> convertToNavigationFormattedDistanceMetric()

    }
}

/**
 * Rounds to navigation steps: 50 ft steps up to 500 ft, 100 ft steps up to 900 ft, 0.2 mi up to
 * 322 m, one-decimal miles up to 16093 m, and whole miles beyond.
 */
internal fun Distance.convertToNavigationFormattedDistanceImperial(): Distance {
    // Range choice uses whole meters. roundToInt throws on NaN and clamps huge values to
    // Int.MAX_VALUE. Negative input matches no range and reaches the whole-mile branch.
    val distanceInMeters = this.convertTo(DistanceUnit.METER).value.roundToInt()
    return when (distanceInMeters) {
        in 0..275 -> {
            // 275 m is about 902 ft, so feet here reach at most about 904, and the else step
            // catches everything above 800.
            val distanceInFeet = this.convertTo(DistanceUnit.FOOT).value.roundToInt()
            val convertedDistance = when (distanceInFeet) {
                // Steps round up: 37 ft becomes 50 ft and 420 ft becomes 450 ft. Only an exact 0
                // stays 0.
                0 -> 0.0
                in 1..50 -> 50.0
                in 51..100 -> 100.0
                in 101..150 -> 150.0
                in 151..200 -> 200.0
                in 201..250 -> 250.0
                in 251..300 -> 300.0
                in 301..350 -> 350.0
                in 351..400 -> 400.0
                in 401..450 -> 450.0
                in 451..500 -> 500.0
                in 501..600 -> 600.0
                in 601..700 -> 700.0
                in 701..800 -> 800.0
                else -> 900.0
            }
            Distance(convertedDistance, DistanceUnit.FOOT)
        }

        in 276..322 -> Distance(0.2, DistanceUnit.MILE)
        in 323..16093 -> this.convertTo(DistanceUnit.MILE).let {
            // From 323 m (just over 0.2 mi) to 16093 m (about 10 mi), one decimal is kept: 1609 m
            // becomes 1.0 mi and 5000 m becomes 3.1 mi.
            it.copy(
                value = it.value.round(1)
            )
        }

        else -> this.convertTo(DistanceUnit.MILE).let {
            // Beyond about 10 mi, whole miles are used: 20000 m is 12.43 mi and becomes 12.
            it.copy(
                value = it.value.round(0)
            )
        }
    }
}

/**
 * Rounds to navigation steps: 10 m steps up to 100 m, 100 m steps up to 900 m, 1 km up to 1000 m,
 * one-decimal kilometers below 10000 m, and whole kilometers beyond.
 */
internal fun Distance.convertToNavigationFormattedDistanceMetric(): Distance {
    // Negative input matches no range and falls through to the whole-kilometer branch.
    val distanceInMeters = this.convertTo(DistanceUnit.METER).value.roundToInt()
    return when (distanceInMeters) {
        in 0..900 -> {
            val convertedDistance = when (distanceInMeters) {
                // 10 m steps up to 100 m, then 100 m steps. Both round up, so 43 m becomes 50 m
                // and 120 m becomes 200 m.
                0 -> 0.0
                in 1..10 -> 10.0
                in 11..20 -> 20.0
                in 21..30 -> 30.0
                in 31..40 -> 40.0
                in 41..50 -> 50.0
                in 51..60 -> 60.0
                in 61..70 -> 70.0
                in 71..80 -> 80.0
                in 81..90 -> 90.0
                in 91..100 -> 100.0
                in 101..200 -> 200.0
                in 201..300 -> 300.0
                in 301..400 -> 400.0
                in 401..500 -> 500.0
                in 501..600 -> 600.0
                in 601..700 -> 700.0
                in 701..800 -> 800.0
                else -> 900.0

            }
            Distance(convertedDistance, DistanceUnit.METER)
        }

        in 901..1000 -> Distance(1.0, DistanceUnit.KILOMETER)
        in 1001..9999 -> this.convertTo(DistanceUnit.KILOMETER).let {
            // 1001 to 9999 m keep one decimal: 1234 m becomes 1.2 km. A value just under 10000 m
            // can round to 10.0.
            it.copy(
                value = it.value.round(1)
            )
        }

        else -> this.convertTo(DistanceUnit.KILOMETER).let {
            // From 10 km on, whole kilometers are used: 12600 m becomes 13 km.
            it.copy(
                value = it.value.round(0)
            )
        }
    }
}

/**
 * Formats a distance value into a human-readable string with appropriate units.
 *
 * The formatting logic follows these rules:
 * - Uses imperial units (feet, yards, miles) or metric units (meters, kilometers) based on the distance's unit
 * - Converts to larger units when values get appropriately large:
 *   - Inches → Miles when >= 3,000 feet
 *   - Feet → Miles when >= 3,000 feet
 *   - Yards → Miles when >= 1,000 yards (or Feet if [supportsYards] is false)
 *   - Miles → Yards (or Feet if [supportsYards] is false) when < 0.568 miles (~1,000 yards)
 *   - Centimeters → Meters when < 50,000 cm, then → Kilometers when >= 50,000 cm
 *   - Meters → Kilometers when >= 500 m
 *   - Kilometers → Meters when < 0.5 km
 * - Values remain in imperial when they can be described with imperial units well
 * - Uses at most 1 decimal place for feet, yards and meters and at most 2 for miles and kilometers,
 *   further limited by [maxDecimalPlaces]
 *
 * @param supportsYards When true, allows yards as an intermediate unit for imperial;
 *                      when false, falls back to feet for values between 1-3,000 feet
 * @param maxDecimalPlaces Maximum number of decimal places to display (default: 2)
 * @return Formatted string with value and unit label (e.g., "5.5 mi", "123 ft", "2.3 km")
 */
@Deprecated("Deprecated")
internal fun Distance.getSmartDistanceString(
    supportsYards: Boolean,
    maxDecimalPlaces: Int = 2
): String {
    // Each input unit has its own threshold. The imperial ones all switch to miles near 3000 ft
    // and the metric ones at 500 m.
    return when (unit) {
        DistanceUnit.INCH -> {
            // 36000 inches is 3000 ft. Above it, inches become miles at 63360 per mile, so 36000
            // in shows as 0.57 mi.
            if (value >= 3000 * 12) {
                // Use miles
                val miles = value / 63360
                val decimals = minOf(2, maxDecimalPlaces)
                formatValue(miles, DistanceUnit.MILE, decimals)
            } else if (supportsYards) {
                // Use yards
                val yards = value / 36
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(yards, DistanceUnit.YARD, decimals)
            } else {
                // Use feet
                val feet = value / 12
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(feet, DistanceUnit.FOOT, decimals)
            }
        }

        DistanceUnit.FOOT -> {
            // 3000 ft is about 0.568 mi, the cut the MILE branch uses. With yards enabled, 1500 ft
            // shows as 500.0 yd.
            if (value >= 3000) {
                // Use miles
                val miles = value / 5280
                val decimals = minOf(2, maxDecimalPlaces)
                formatValue(miles, DistanceUnit.MILE, decimals)
            } else if (supportsYards) {
                // Use yards
                val yards = value / 3
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(yards, DistanceUnit.YARD, decimals)
            } else {
                // Keep in feet
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(value, DistanceUnit.FOOT, decimals)
            }
        }

        DistanceUnit.YARD -> {
            // 1000 yd equals 3000 ft, matching the feet threshold, and 1760 yd make a mile.
            if (value >= 1000) {
                // Use miles
                val miles = value / 1760
                val decimals = minOf(2, maxDecimalPlaces)
                formatValue(miles, DistanceUnit.MILE, decimals)
            } else if (supportsYards) {
                // Keep in yards
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(value, DistanceUnit.YARD, decimals)
            } else {
                // Convert to feet
                val feet = value * 3
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(feet, DistanceUnit.FOOT, decimals)
            }
        }

        DistanceUnit.MILE -> {
            // 0.568 mi is about 999.7 yd. Without yards, 0.25 mi shows as 1320.0 ft.
            if (value >= 0.568) {
                // Keep in miles
                val decimals = minOf(2, maxDecimalPlaces)
                formatValue(value, DistanceUnit.MILE, decimals)
            } else if (supportsYards) {
                // Convert to yards
                val yards = value * 1760
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(yards, DistanceUnit.YARD, decimals)
            } else {
                // Convert to feet
                val feet = value * 5280
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(feet, DistanceUnit.FOOT, decimals)
            }
        }

        DistanceUnit.CENTIMETER -> {
            // 50000 cm is 500 m, the same cut as the METER and KILOMETER branches.
            if (value < 50000) {
                // Use meters
                val meters = value / 100
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(meters, DistanceUnit.METER, decimals)
            } else {
                // Use kilometers
                val km = value / 100000
                val decimals = minOf(2, maxDecimalPlaces)
                formatValue(km, DistanceUnit.KILOMETER, decimals)
            }
        }

        DistanceUnit.METER -> {
            // Exactly 500 m already shows as 0.50 km.
            if (value < 500) {
                // Keep in meters
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(value, DistanceUnit.METER, decimals)
            } else {
                // Use kilometers
                val km = value / 1000
                val decimals = minOf(2, maxDecimalPlaces)
                formatValue(km, DistanceUnit.KILOMETER, decimals)
            }
        }

        DistanceUnit.KILOMETER -> {
            if (value < 0.5) {
                // Convert to meters
                val meters = value * 1000
                val decimals = minOf(1, maxDecimalPlaces)
                formatValue(meters, DistanceUnit.METER, decimals)
            } else {
                // Keep in kilometers
                val decimals = minOf(2, maxDecimalPlaces)
                formatValue(value, DistanceUnit.KILOMETER, decimals)
            }
        }
    }
}

/**
 * Formats a distance value into a human-readable string with appropriate units.
 *
 * The formatting logic follows these rules:
 * - Uses imperial units (feet, yards, miles) or metric units (meters, kilometers) based on the distance's unit
 * - Converts to larger units when values get appropriately large:
 *   - Inches → Miles when >= 3,000 feet
 *   - Feet → Miles when >= 3,000 feet
 *   - Yards → Miles when >= 1,000 yards (or Feet if [supportsYards] is false)
 *   - Miles → Yards (or Feet if [supportsYards] is false) when < 0.568 miles (~1,000 yards)
 *   - Centimeters → Meters when < 50,000 cm, then → Kilometers when >= 50,000 cm
 *   - Meters → Kilometers when >= 500 m
 *   - Kilometers → Meters when < 0.5 km
 * - Values remain in imperial when they can be described with imperial units well
 * - Uses at most 1 decimal place for feet, yards and meters and at most 2 for miles and kilometers,
 *   further limited by [maxDecimalPlaces]
 *
 * @param supportsYards When true, allows yards as an intermediate unit for imperial;
 *                      when false, falls back to feet for values between 1-3,000 feet
 * @param maxDecimalPlaces Maximum number of decimal places to display (default: 2)
 * @return FormattedDistance with the calculated value and decimal place recommendation
 */
@Deprecated("Use getSmartDistanceString() for a more readable approach")
internal fun Distance.getFormattedDistance(
    supportsYards: Boolean,
    maxDecimalPlaces: Int = 2
): FormattedDistance {
    // Uses the same thresholds as getSmartDistanceString, but returns the value and decimal cap
    // instead of text, leaving the formatting to the caller.
    return when (unit) {
        DistanceUnit.INCH -> {
            if (value >= 3000 * 12) {
                // Use miles
                val miles = value / 63360
                val decimals = minOf(2, maxDecimalPlaces)
                FormattedDistance(
                    distance = miles,
                    unit = DistanceUnit.MILE,
                    decimalPlaces = decimals
                )
            } else if (supportsYards) {
                // Use yards
                val yards = value / 36
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = yards,
                    unit = DistanceUnit.YARD,
                    decimalPlaces = decimals
                )
            } else {
                // Use feet
                val feet = value / 12
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = feet,
                    unit = DistanceUnit.FOOT,
                    decimalPlaces = decimals
                )
            }
        }

        DistanceUnit.FOOT -> {
            if (value >= 3000) {
                // Use miles
                val miles = value / 5280
                val decimals = minOf(2, maxDecimalPlaces)
                FormattedDistance(
                    distance = miles,
                    unit = DistanceUnit.MILE,
                    decimalPlaces = decimals
                )
            } else if (supportsYards) {
                // Use yards
                val yards = value / 3
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = yards,
                    unit = DistanceUnit.YARD,
                    decimalPlaces = decimals
                )
            } else {
                // Keep in feet
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = value,
                    unit = DistanceUnit.FOOT,
                    decimalPlaces = decimals
                )
            }
        }

        DistanceUnit.YARD -> {
            if (value >= 1000) {
                // Use miles
                val miles = value / 1760
                val decimals = minOf(2, maxDecimalPlaces)
                FormattedDistance(
                    distance = miles,
                    unit = DistanceUnit.MILE,
                    decimalPlaces = decimals
                )
            } else if (supportsYards) {
                // Keep in yards
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = value,
                    unit = DistanceUnit.YARD,
                    decimalPlaces = decimals
                )
            } else {
                // Convert to feet
                val feet = value * 3
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = feet,
                    unit = DistanceUnit.FOOT,
                    decimalPlaces = decimals
                )
            }
        }

        DistanceUnit.MILE -> {
            if (value >= 0.568) {
                // Keep in miles
                val decimals = minOf(2, maxDecimalPlaces)
                FormattedDistance(
                    distance = value,
                    unit = DistanceUnit.MILE,
                    decimalPlaces = decimals
                )
            } else if (supportsYards) {
                // Convert to yards
                val yards = value * 1760
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = yards,
                    unit = DistanceUnit.YARD,
                    decimalPlaces = decimals
                )
            } else {
                // Convert to feet
                val feet = value * 5280
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = feet,
                    unit = DistanceUnit.FOOT,
                    decimalPlaces = decimals
                )
            }
        }

        DistanceUnit.CENTIMETER -> {
            if (value < 50000) {
                // Use meters
                val meters = value / 100
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = meters,
                    unit = DistanceUnit.METER,
                    decimalPlaces = decimals
                )
            } else {
                // Use kilometers
                val km = value / 100000
                val decimals = minOf(2, maxDecimalPlaces)
                FormattedDistance(
                    distance = km,
                    unit = DistanceUnit.KILOMETER,
                    decimalPlaces = decimals
                )
            }
        }

        DistanceUnit.METER -> {
            if (value < 500) {
                // Keep in meters
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = value,
                    unit = DistanceUnit.METER,
                    decimalPlaces = decimals
                )
            } else {
                // Use kilometers
                val km = value / 1000
                val decimals = minOf(2, maxDecimalPlaces)
                FormattedDistance(
                    distance = km,
                    unit = DistanceUnit.KILOMETER,
                    decimalPlaces = decimals
                )
            }
        }

        DistanceUnit.KILOMETER -> {
            if (value < 0.5) {
                // Convert to meters
                val meters = value * 1000
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(
                    distance = meters,
                    unit = DistanceUnit.METER,
                    decimalPlaces = decimals
                )
            } else {
                // Keep in kilometers
                val decimals = minOf(2, maxDecimalPlaces)
                FormattedDistance(
                    distance = value,
                    unit = DistanceUnit.KILOMETER,
                    decimalPlaces = decimals
                )
            }
        }
    }
}

/**
 * Formats a distance value for the elevation scrubber.
 *
 * The formatting logic follows these rules:
 * - Feet, yards and miles are shown in feet below about half a mile and in miles otherwise
 * - Other units fall back to [getFormattedDistance] with its default decimal places
 *
 * @param supportsYards Passed on to [getFormattedDistance] for the fallback units
 * @return FormattedDistance with the calculated value and unit
 */
@Deprecated("Use getSmartDistanceString() for a more readable approach")
internal fun Distance.getElevationScrubberFormattedDistance(
    supportsYards: Boolean,
    maxDecimalPlaces: Int
): FormattedDistance {
    // Thresholds differ from getFormattedDistance: feet switch at 2640 ft (half a mile), yards at
    // 1000 yd (3000 ft) and miles below 0.568 mi. Yards are never kept and always become feet.
    return when (unit) {
        DistanceUnit.FOOT -> {
            if (value < 2640) {
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(value, DistanceUnit.FOOT, decimals)
            } else {
                val miles = value / 5280
                val decimals = minOf(2, maxDecimalPlaces)
                FormattedDistance(miles, DistanceUnit.MILE, decimals)
            }
        }

        DistanceUnit.YARD -> {
            if (value < 1000) {
                val feet = value * 3
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(feet, DistanceUnit.FOOT, decimals)
            } else {
                val miles = value / 1760
                val decimals = minOf(2, maxDecimalPlaces)
                FormattedDistance(miles, DistanceUnit.MILE, decimals)
            }
        }

        DistanceUnit.MILE -> {
            if (value < 0.568) {
                val feet = value * 5280
                val decimals = minOf(1, maxDecimalPlaces)
                FormattedDistance(feet, DistanceUnit.FOOT, decimals)
            } else {
                val decimals = minOf(2, maxDecimalPlaces)
                FormattedDistance(value, DistanceUnit.MILE, decimals)
            }
        }

        else -> getFormattedDistance(supportsYards = supportsYards)
    }
}

/**
 * Converts a distance value into major units (miles, kilometers).
 *
 * @return FormattedDistance with the calculated value and unit
 */
@Deprecated("Use getSmartDistanceString() for a more readable approach")
internal fun Distance.getFormattedDistanceMajor(maxDecimalPlaces: Int): FormattedDistance {
    // There is no threshold: the result is always miles or kilometers, so 100 m becomes 0.1 km and
    // 50 ft about 0.0095 mi.
    return when (unit) {
        DistanceUnit.INCH -> FormattedDistance(
            value / (12 * 5280),
            DistanceUnit.MILE,
            minOf(2, maxDecimalPlaces)
        )

        // Double divided by a Float literal stays Double.
        DistanceUnit.FOOT -> FormattedDistance(
            value / 5280f,
            DistanceUnit.MILE,
            minOf(2, maxDecimalPlaces)
        )

        DistanceUnit.YARD -> FormattedDistance(
            value / 1760f,
            DistanceUnit.MILE,
            minOf(2, maxDecimalPlaces)
        )

        DistanceUnit.MILE -> FormattedDistance(
            value,
            DistanceUnit.MILE,
            minOf(2, maxDecimalPlaces)
        )

        DistanceUnit.CENTIMETER -> FormattedDistance(
            value / 100000,
            DistanceUnit.KILOMETER,
            minOf(2, maxDecimalPlaces)
        )

        DistanceUnit.METER -> FormattedDistance(
            value / 1000f,
            DistanceUnit.KILOMETER,
            minOf(2, maxDecimalPlaces)
        )

        DistanceUnit.KILOMETER -> FormattedDistance(
            value,
            DistanceUnit.KILOMETER,
            minOf(2, maxDecimalPlaces)
        )
    }
}

/**
 * decimalPlaces is spliced into the pattern, so it must be zero or more. String.format without a
 * locale uses the device default, so the decimal separator can be a comma.
 */
internal fun formatValue(
    value: Double,
    unit: DistanceUnit,
    decimalPlaces: Int
): String = String.format("%.${decimalPlaces}f %s", value, unit.label)
