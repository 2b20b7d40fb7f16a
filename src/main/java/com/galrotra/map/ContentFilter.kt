package com.galrotra.map

import com.galrotra.core.ui.color.Color

/**
 * Which user content (markups) is shown. A null or empty waypoint type or color set means no
 * filtering by that criterion.
 */
data class ContentFilter(
    val onMapOnly: Boolean = false,
    val sharedWithMeOnly: Boolean = false,
    val hasPhotoOnly: Boolean = false,
    val waypointTypesIncluded: Set<String>? = null,
    val waypointDefaultColor: Color? = null,
    val waypointColorsIncluded: Set<Color>? = null,
    val sharedByUser: String? = null,
) {
    companion object {
        /** A filter that lets every markup through. */
        fun unfiltered(): ContentFilter = ContentFilter()
    }
}
