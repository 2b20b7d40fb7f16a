package com.galrotra.galrotra.data.tables.dbflow

import kotlin.math.roundToInt

/** The weather conditions store's display helpers that the snow station's wind stat uses. */
class WeatherConditionTable {
    companion object {
        /**
         * The full name of the nearest of the eight compass points for a direction in degrees from
         * north (e.g. 100 gives "East"); values are folded into 0..359 first.
         */
        @JvmStatic
        fun getFullWindDirectionForDisplay(degrees: Float): String =
            when ((((degrees % 360) + 360) % 360 / 45.0).roundToInt()) {
                0, 8 -> "North"
                1 -> "Northeast"
                2 -> "East"
                3 -> "Southeast"
                4 -> "South"
                5 -> "Southwest"
                6 -> "West"
                7 -> "Northwest"
                else -> ""
            }
    }
}
