package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

/** Moab, Utah, and the zoom at which the map shows the town and the trails around it. */
private val MOAB = ONXPoint(38.5733, -109.5498)
private const val MOAB_ZOOM = 11.0

/**
 * Moves the camera to Moab, where the bubble asked for ([collectBubbleZoom]'s trigger) points; left alone when a deep
 * link has already placed the camera ([MapMainComponent.firstZoomHandled]).
 */
fun MapMainComponent.maybeZoomToMoabToShowBubble() {
    if (firstZoomHandled) return
    firstAppRunZoom(MOAB, MOAB_ZOOM, null, null)
}
