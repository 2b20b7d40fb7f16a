package com.galrotra.backcountry.mountainproject.data.model.response

/** A Mountain Project climbing area as the service lists it: its id and title, its route counts by route type key, how many areas it holds. */
data class MountainProjectChildrenResponse(
    val id: Long,
    val title: String,
    val routeTypeCounts: Map<String, Int>? = null,
    val childAreasCount: Int? = null,
)
