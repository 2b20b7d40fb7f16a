package com.galrotra.core.measurement.speed

import com.galrotra.core.measurement.UnitSystem

/**
 * Holds a representation of speed given the [value] and the corresponding [SpeedUnit] unit.
 * @param value
 * @param unit
 */
data class Speed(
    val value: Float,
    val unit: SpeedUnit,
) {
    /**
     * Denotes the conversion from one [SpeedUnit] to another.
     * @param newUnit value to convert to
     */
    fun convertTo(newUnit: SpeedUnit): Speed {
        // Value and factors are Float, so results carry single-precision rounding, e.g. 10 m/s ×
        // 3.6 = 36 km/h, then 36 × 0.2777778 ≈ 10.000001 m/s.
        val newValue =
            when (unit) {
                SpeedUnit.METERS_PER_SECOND ->
                    when (newUnit) {
                        SpeedUnit.METERS_PER_SECOND -> value
                        SpeedUnit.KILOMETER_PER_HOUR -> value * MS_TO_S_TO_KM_TO_H
                        SpeedUnit.MILES_PER_HOUR -> value * MILES_TO_M_TO_S_TO_H
                    }
                SpeedUnit.KILOMETER_PER_HOUR ->
                    when (newUnit) {
                        SpeedUnit.METERS_PER_SECOND -> value * KM_TO_H_TO_M_TO_S
                        SpeedUnit.KILOMETER_PER_HOUR -> value
                        SpeedUnit.MILES_PER_HOUR -> value * KM_TO_MILES
                    }
                SpeedUnit.MILES_PER_HOUR ->
                    when (newUnit) {
                        SpeedUnit.METERS_PER_SECOND -> value * MILES_TO_M_TO_S
                        SpeedUnit.KILOMETER_PER_HOUR -> value * MILES_TO_KM
                        SpeedUnit.MILES_PER_HOUR -> value
                    }
            }

        return Speed(value = newValue, unit = newUnit)
    }

    /**
     * Denotes the conversion from one [SpeedUnit] to the default unit for the given [unitSystem].
     * @param unitSystem corresponding [UnitSystem], either metric or imperial
     * @return the speed in the unit that corresponds to the defined [UnitSystem]
     */
    fun convertTo(unitSystem: UnitSystem): Speed =
        when (unitSystem) {
            // Meters per second is never chosen here; imperial gives mph, metric gives km/h.
            UnitSystem.IMPERIAL -> convertTo(newUnit = SpeedUnit.MILES_PER_HOUR)
            UnitSystem.METRIC -> convertTo(newUnit = SpeedUnit.KILOMETER_PER_HOUR)
        }

    companion object Companion {
        /**
         * Each pair of factors is roughly reciprocal, e.g. 1.609344 × 0.6213712 ≈ 1, and 0.44704 ×
         * 2.2369363 ≈ 1.
         */
        internal const val MILES_TO_KM = 1.609344F
        internal const val KM_TO_MILES = 0.6213712F
        private const val MS_TO_S_TO_KM_TO_H = 3.6F
        private const val MILES_TO_M_TO_S = 0.44704F
        private const val KM_TO_H_TO_M_TO_S = 0.2777778F
        private const val MILES_TO_M_TO_S_TO_H = 2.2369363F
    }
}
