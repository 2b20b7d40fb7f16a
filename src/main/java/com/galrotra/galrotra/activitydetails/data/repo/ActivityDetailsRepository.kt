/*
 * Declares suspending lookups for bike and hike route details, map data and previews, plus
 * condition previews, attribution and nearby routes. Every method wraps its payload in an
 * ONXResult whose value may be null, so callers must handle both a failed result and a successful
 * one that carries null.
 */
package com.galrotra.galrotra.activitydetails.data.repo

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.activitydetails.data.model.RichPlaceMapQueryDependencies
import com.galrotra.supergraph.ActivityDetailsAttributionQuery
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery
import com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel
import com.galrotra.supergraph.fragment.BikeRouteDetailsModel
import com.galrotra.supergraph.fragment.HikeRouteDetailsModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel

interface ActivityDetailsRepository {
    suspend fun bikeRouteDetailsById(id: String): ONXResult<BikeRouteDetailsModel?>

    suspend fun hikeRouteDetailsById(id: String): ONXResult<HikeRouteDetailsModel?>

    /**
     * Returns only the place id, identifiers and point instead of a full route model, unlike the
     * details methods.
     */
    suspend fun bikeRouteMapDataById(id: String): ONXResult<RichPlaceMapQueryDependencies?>

    suspend fun hikeRouteMapDataById(id: String): ONXResult<RichPlaceMapQueryDependencies?>

    suspend fun bikeRoutePreviewById(id: String): ONXResult<RouteDetailsPreviewModel?>

    suspend fun hikeRoutePreviewById(id: String): ONXResult<RouteDetailsPreviewModel?>

    suspend fun conditionPreviewById(routeId: String): ONXResult<ActivityDetailsConditionPreviewModel?>

    suspend fun attributionById(identifiers: List<String>): ONXResult<ActivityDetailsAttributionQuery.Node?>

    /**
     * Takes the activity type as a parameter, so one method serves both bike and hike instead of a
     * separate pair.
     */
    suspend fun nearbyRoutes(
        activityType: ActivityDetailsActivity,
        identifiers: List<String>,
    ): ONXResult<ActivityDetailsNearbyRoutesQuery.Node?>
}
