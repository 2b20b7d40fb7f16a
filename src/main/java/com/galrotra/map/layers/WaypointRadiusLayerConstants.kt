package com.galrotra.map.layers

import java.util.Locale
import kotlin.math.roundToLong

/**
 * Text of the range labels drawn on a waypoint's range rings.
 */
object WaypointRadiusLayerConstants {
    val TEXT_FONT = listOf("Open Sans SemiBold")

    /** The distance without decimals when whole (250 yd), else with one (0.5 mi). */
    fun formatDistance(distance: Double, suffix: String): String {
        val text = if (distance == distance.roundToLong().toDouble()) {
            distance.roundToLong().toString()
        } else {
            String.format(Locale.US, "%.1f", distance)
        }
        return text + suffix
    }
}
