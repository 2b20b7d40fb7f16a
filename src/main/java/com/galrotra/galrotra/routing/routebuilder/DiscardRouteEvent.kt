package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight

/**
 * What a discarded route (built or edited) looked like, for the discard events; [uuid] is the
 * edited route's id, null for a new one.
 */
data class DiscardRouteEvent(
    val uuid: String?,
    val distance: Double,
    val color: RGBAColor,
    val pointCount: Int,
    val style: LineStyle,
    val weight: LineWeight,
    val is3DEnabled: Boolean,
    val cardHeight: String,
    val discardPrompt: Boolean,
)
