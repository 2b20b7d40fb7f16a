package com.galrotra.backcountry.mountainproject.ui.state

/**
 * What a climb card needs to open a Mountain Project area, route or approach: the tile feature id,
 * the Mountain Project id and package, the parent area, and the route counts per climb type.
 */
data class MountainProjectParams(
    val id: String = "",
    val mpId: String = "",
    val packageId: String = "",
    val parentMpId: String? = null,
    val parentName: String? = null,
    val featureType: ClimbFeatureType? = null,
    val origin: ClimbCardOrigin = ClimbCardOrigin.CLIMB_CARD,
    val areaOrApproachName: String = "",
    val isLeaf: Boolean = false,
    val shouldMoveMap: Boolean = true,
    val areaCount: Int = 0,
    val routeCountsMap: Map<String, Int?> = emptyMap(),
)
