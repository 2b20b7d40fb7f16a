/*
 * Holds an icon name with background and foreground RGBA colors, and data-class equality compares
 * all three.
 */
package com.galrotra.galrotra.waypoints

import com.galrotra.common.color.RGBAColor

data class WaypointImageSpec(
    val icon: String,
    val bgColor: RGBAColor,
    val fgColor: RGBAColor
)
