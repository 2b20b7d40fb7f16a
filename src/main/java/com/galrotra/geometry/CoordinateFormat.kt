package com.galrotra.geometry

/** How coordinates are shown to the user. Stored by ordinal, so the order must not change. */
enum class CoordinateFormat {
    /** 45.12345°, -110.12345° */
    DECIMAL_DEGREES,

    /** 45° 7.407' N, 110° 7.407' W */
    DEGREES_DECIMAL_MINUTES,

    /** 45° 7' 24.4" N, 110° 7' 24.4" W */
    DEGREES_MINUTES_SECONDS;

    companion object {
        val DEFAULT = DECIMAL_DEGREES

        /** An ordinal out of range gives [DEFAULT]. */
        fun fromOrdinal(ordinal: Int): CoordinateFormat = entries.getOrElse(ordinal) { DEFAULT }
    }
}
