package com.galrotra.backcountry.mountainproject.ui.state

/**
 * What a climb card needs to open a Mountain Project area, route or approach: the tile feature id,
 * the Mountain Project id and package, its title, where the card was opened from, the parent area,
 * whether the map moves to it, and (for areas) the sub-area count and route counts per climb type
 * that the map tiles carry.
 */
data class MountainProjectParams(
    val id: String = "",
    val mpId: String = "",
    val packageId: String = "",
    val title: String = "",
    val featureType: ClimbFeatureType = ClimbFeatureType.AREA,
    val cardOrigin: ClimbCardOrigin = ClimbCardOrigin.CLIMB_CARD,
    val parentMpId: String? = null,
    val parentName: String? = null,
    val isLeaf: Boolean = false,
    val moveMap: Boolean = true,
    val subAreas: Int = 0,
    val tileStats: Map<String, Int> = emptyMap(),
)
