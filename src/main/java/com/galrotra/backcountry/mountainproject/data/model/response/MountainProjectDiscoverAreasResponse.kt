package com.galrotra.backcountry.mountainproject.data.model.response

/** The climbing areas the Discover card lists in climb mode. */
data class MountainProjectDiscoverAreasResponse(
    val areas: List<MountainProjectChildrenResponse>,
)
