/*
 * Holds an icon primary name, one RGBA color, and a latitude and longitude as doubles.
 */
package com.galrotra.galrotra.waypoints

import com.galrotra.common.color.RGBAColor

data class WaypointSharedData(
    val iconPrimaryName: String,
    val color: RGBAColor,
    val lat: Double,
    val lng: Double
)
