package com.galrotra.common.utils.style

import com.galrotra.galrotra.R

/**
 * Line thickness: [value] is the drawn width, [geoJsonString] the "weight" property map layers
 * match on, [image] and [contentDescription] its pick in the line type list.
 */
enum class LineWeight(val geoJsonString: String, val value: Double, val image: Int, val contentDescription: Int) {
    THIN("thin", 2.0, R.drawable.ic_line_weight_thin, R.string.cd_line_weight_thin),
    NORMAL("normal", 4.0, R.drawable.ic_line_weight_normal, R.string.cd_line_weight_normal),
    THICK("thick", 6.0, R.drawable.ic_line_weight_thick, R.string.cd_line_weight_thick),
    EXTRA_THICK("extra_thick", 8.0, R.drawable.ic_line_weight_extra_thick, R.string.cd_line_weight_extra_thick);

    companion object {
        /** Unknown or missing values fall back to [NORMAL]. */
        fun fromString(value: String?): LineWeight =
            entries.firstOrNull { it.geoJsonString.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
                ?: NORMAL
    }
}
