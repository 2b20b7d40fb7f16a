/*
 * Groups loading, error and online flags with a nullable list of campsite previews and nullable
 * campground coordinates for one campground's campsites.
 */
package com.galrotra.backcountry.camping.ui.campground

import com.galrotra.geometry.ONXPoint
import kotlinx.collections.immutable.ImmutableList

internal data class CampgroundChildCampsitesState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val isOnline: Boolean,
    val content: ImmutableList<CampsitePreview>?,
    val campgroundCoordinates: ONXPoint?
)
