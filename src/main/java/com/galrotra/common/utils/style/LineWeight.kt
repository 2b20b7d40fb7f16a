package com.galrotra.common.utils.style

/**
 * Line thickness: [value] is the drawn width, [geoJsonString] the "weight" property map layers
 * match on.
 */
enum class LineWeight(val geoJsonString: String, val value: Double) {
    THIN("thin", 2.0), NORMAL("normal", 4.0), THICK("thick", 6.0), EXTRA_THICK("extra_thick", 8.0);

    companion object {
        /** Unknown or missing values fall back to [NORMAL]. */
        fun fromString(value: String?): LineWeight =
            entries.firstOrNull { it.geoJsonString.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
                ?: NORMAL
    }
}
