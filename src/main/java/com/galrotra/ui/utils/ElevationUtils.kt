package com.galrotra.ui.utils

import kotlin.math.absoluteValue
import kotlin.ranges.coerceIn

/**
 * Example: slope ±0.1 gives hue 64; ±0.2777778 or steeper gives 0.
 */
object ElevationUtils {
    // Maps the absolute slope onto a hue between 100 (flat) and 0 (steep).
    fun getLineGraphSlopeHue(slopeFromMeters: Float): Float =
        (100f - (slopeFromMeters.absoluteValue.coerceIn(0f, 0.2777778f) * 360f)).coerceIn(0f, 100f)
}
