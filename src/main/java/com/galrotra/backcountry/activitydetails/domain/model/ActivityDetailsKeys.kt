package com.galrotra.backcountry.activitydetails.domain.model

import kotlinx.serialization.Serializable

/**
 * Identifies the route an activity-details flow opens: the knowledge-graph (rich place) id, the
 * route's own id and its activity. Encoded to a string for the navigation destinations.
 */
@Serializable
data class ActivityDetailsKeys(
    val origin: ActivityDetailsOrigin,
    val kgId: String,
    val routeId: String,
    val activity: ActivityDetailsActivity,
    val originContentType: String? = null,
) {
    val richPlaceId: String get() = kgId
}
