package com.galrotra.galrotra.locationsharing

import com.galrotra.geometry.ONXPoint
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.map.ONXZoomLevel

/**
 * Context of the current state of members, zoom level and map configuration,
 * necessary to perform map animations.
 */
data class GlsAnimationContext(
    val members: List<LocationSharingMember>,
    val membersMapLocations: List<ONXPoint>,
    val currentZoomLevel: ONXZoomLevel?,
    val isBottomSheetOpen: Boolean,
    val isLandscape: Boolean
)
