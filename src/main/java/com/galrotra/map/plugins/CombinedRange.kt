package com.galrotra.map.plugins

/**
 * Helper for displaying a range in ui and applying it to the map.
 * If map values are not provided it should not be applied to the map.
 *
 * @property uiStart the start of the range displayed to the user.
 * @property uiEndInclusive the inclusive end of the range displayed to the user.
 * @property mapStart the start of the range applied to the map.
 * @property mapEndInclusive the inclusive end of the range applied to the map.
 */
data class CombinedRange(
    val uiStart: Float,
    val uiEndInclusive: Float,
    val mapStart: Float?,
    val mapEndInclusive: Float?
) {
    /**
     * Null unless both map bounds are set, so the range is not applied to the map. A reversed
     * range is empty.
     */
    val mapRange: ClosedRange<Float>?
        get() {
            if (mapStart == null || mapEndInclusive == null) return null
            return mapStart..mapEndInclusive
        }
}
