/*
 * Event holding a new center point and whether panning is still ongoing, false by default.
 */
package com.galrotra.galrotra.events

import com.galrotra.geometry.ONXPoint

data class LocationChangedEvent(
    val center: ONXPoint,
    val stillPanning: Boolean = false
)
