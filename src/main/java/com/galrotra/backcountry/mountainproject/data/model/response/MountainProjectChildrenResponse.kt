package com.galrotra.backcountry.mountainproject.data.model.response

/**
 * A child of a Mountain Project area as the service lists it: its id and title; for an area, its route counts by
 * route type key and how many areas it holds; for a route, its grade, rating, pitches and route types.
 */
data class MountainProjectChildrenResponse(
    val id: Long,
    val title: String,
    val routeTypeCounts: Map<String, Int>? = null,
    val childAreasCount: Int? = null,
    val difficulty: String? = null,
    val rating: Float = 0f,
    val pitches: Int? = null,
    val routeTypes: List<String>? = null,
)
