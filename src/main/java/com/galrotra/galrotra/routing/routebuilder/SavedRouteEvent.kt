/*
 * Carries the measurements and display settings of a saved route as one immutable value; card
 * height is kept as a String, not a number.
 */
package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight

data class SavedRouteEvent(
    val distance: Double,
    val color: RGBAColor,
    val pointCount: Int,
    val style: LineStyle,
    val weight: LineWeight,
    val is3DEnabled: Boolean,
    val cardHeight: String,
)
