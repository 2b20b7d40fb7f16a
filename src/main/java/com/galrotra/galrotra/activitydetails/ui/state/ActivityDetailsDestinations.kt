/*
 * Typed navigation routes for the activity details flow. Each one is @Serializable, so
 * kotlinx.serialization can turn its fields into route arguments. Composite values such as the
 * keys and the trail report params travel as encoded strings, while lists, doubles and the
 * activity enum are serialized as they are.
 */
package com.galrotra.galrotra.activitydetails.ui.state

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import kotlinx.serialization.Serializable

/** The typed routes of the activity details flow's navigation graph. */
sealed interface ActivityDetailsDestinations {
    @Serializable
    data object Empty : ActivityDetailsDestinations

    /** A route's overview, for its encoded [com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys]. */
    @Serializable
    data class Overview(val activityDetailsKeysEncoded: String) : ActivityDetailsDestinations

    @Serializable
    data class Attribution(val identifiers: List<String>) : ActivityDetailsDestinations

    @Serializable
    data object LocalExpert : ActivityDetailsDestinations

    /**
     * addReport defaults to false, which opens the list only; true also opens the add form once
     * the params are set.
     */
    @Serializable
    data class TrailReports(val encodedTrailReportParams: String, val addReport: Boolean = false) : ActivityDetailsDestinations

    /**
     * Latitude and longitude are nullable one by one, so a route with no point can still open its
     * weather page.
     */
    @Serializable
    data class Weather(val lat: Double?, val lng: Double?, val activity: ActivityDetailsActivity?) : ActivityDetailsDestinations

    @Serializable
    data class Comments(val identifiers: List<String>) : ActivityDetailsDestinations

    @Serializable
    data class NearbyRoutes(
        val richPlaceId: String,
        val identifiers: List<String>,
        val activityType: ActivityDetailsActivity?,
    ) : ActivityDetailsDestinations
}
