/*
 * Carries the state a content filter screen renders: waypoint color and type choices, the
 * photo-only flag, and the shared-by-user entries.
 */
package com.galrotra.galrotra.content.presentation.contentFilter

import com.galrotra.galrotra.markups.waypoints.ColorListItem
import com.galrotra.galrotra.markups.waypoints.TypeListItem

data class ContentFilterDisplay(
    val waypointColorItems: List<ColorListItem>,
    val waypointTypeItems: List<TypeListItem>,
    val hasPhotoOnly: Boolean,
    val sharedByUserItems: List<FilterSharedByItem>
)
