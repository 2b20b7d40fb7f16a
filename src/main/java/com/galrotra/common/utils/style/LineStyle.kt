package com.galrotra.common.utils.style

/** How a line is drawn; [geoJsonString] is the "style" property map layers match on. */
enum class LineStyle(val geoJsonString: String) {
    SOLID("solid"), DASH("dash"), DOT("dot");

    companion object {
        /** Unknown or missing values fall back to [SOLID], as the map layers do. */
        fun fromString(value: String?): LineStyle =
            entries.firstOrNull { it.geoJsonString.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
                ?: SOLID
    }
}
