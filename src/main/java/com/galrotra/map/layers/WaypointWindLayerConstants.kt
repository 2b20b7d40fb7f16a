package com.galrotra.map.layers

import com.galrotra.location.compass.CompassDirection

/**
 * Placement of the wind badge drawn beside a waypoint pin.
 */
object WaypointWindLayerConstants {
    /**
     * Horizontal icon offset of the wind arrow per direction the wind blows from: the rotated
     * arrow's centre shifts, so arrows pointing sideways sit a little further left or right to stay
     * on the badge.
     */
    val DIRECTION_ICON_X_OFFSET_MAP: Map<CompassDirection, Float> = mapOf(
        CompassDirection.N to -16.5f,
        CompassDirection.NE to -17.5f,
        CompassDirection.E to -18.0f,
        CompassDirection.SE to -17.5f,
        CompassDirection.S to -16.5f,
        CompassDirection.SW to -15.5f,
        CompassDirection.W to -15.0f,
        CompassDirection.NW to -15.5f,
    )
}
