package com.galrotra.map

import androidx.annotation.StringRes

/**
 * The base map under the layers; [lmsLayerId] is the string resource holding its LMS layer id.
 * Saved by ordinal, so entries keep their order.
 */
enum class BasemapInfo(@StringRes val lmsLayerId: Int) {
    AERIAL(R.string.basemaps_aerial_layer_id),
    HYBRID(R.string.basemaps_hybrid_layer_id),
    TOPO(R.string.basemaps_topo_layer_id),
    ;

    companion object {
        /** The entry at [ordinal], or the first one when out of range. */
        fun fromOrdinal(ordinal: Int): BasemapInfo = entries.getOrElse(ordinal) { entries.first() }

        /** The entry named [value], any case ("topo", "AERIAL"); null when none matches. */
        fun fromString(value: String?): BasemapInfo? =
            entries.firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) }
    }
}
