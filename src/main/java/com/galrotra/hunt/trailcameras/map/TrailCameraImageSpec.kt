/*
 * Holds a nullable compass direction with background and foreground colors as one value compared
 * by content.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.common.color.RGBAColor
import com.galrotra.location.compass.CompassDirection

data class TrailCameraImageSpec(
    val direction: CompassDirection?,
    val bgColor: RGBAColor,
    val fgColor: RGBAColor
)
