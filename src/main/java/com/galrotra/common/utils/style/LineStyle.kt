package com.galrotra.common.utils.style

import com.galrotra.galrotra.R

/**
 * How a line is drawn; [geoJsonString] is the "style" property map layers match on, [image] and [contentDescription]
 * its pick in the line type list.
 */
enum class LineStyle(val geoJsonString: String, val image: Int, val contentDescription: Int) {
    SOLID("solid", R.drawable.ic_line_style_solid, R.string.cd_line_style_solid),
    DASH("dash", R.drawable.ic_line_style_dash, R.string.cd_line_style_dashed),
    DOT("dot", R.drawable.ic_line_style_dot, R.string.cd_line_style_dotted);

    companion object {
        /** Unknown or missing values fall back to [SOLID], as the map layers do. */
        fun fromString(value: String?): LineStyle =
            entries.firstOrNull { it.geoJsonString.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
                ?: SOLID
    }
}
