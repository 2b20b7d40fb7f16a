package com.galrotra.galrotra.content.presentation.contentFilter

import com.galrotra.common.color.RGBAColor
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointRGBAColorPair

/**
 * Options (waypointColors, waypointTypes, sharedByUsers) are kept apart from the current choice
 * (selectedColors, selectedTypes, selectedUser). The display marks an option selected by matching
 * it against the choice.
 */
data class ContentFilterState(
    val sharedByUsers: List<OtherAccountInfo> = emptyList(),
    val markups: List<Markup> = emptyList(),
    val hasPhotoOnly: Boolean = false,
    val selectedColors: List<RGBAColor> = emptyList(),
    val waypointColors: Set<WaypointRGBAColorPair> = setOf(),
    val selectedUser: String = "", // userUuid or "ALL" for any user
    val sharedUsers: List<String> = emptyList(),
    val selectedTypes: List<String> = emptyList(),
    val waypointTypes: Set<WaypointIcon> = setOf()
)
