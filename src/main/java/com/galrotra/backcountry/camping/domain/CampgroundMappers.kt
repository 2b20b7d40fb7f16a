/*
 * Converts campground data from two sources into the UI models for the campground overview: a
 * queried map feature and a GraphQL campground query result. Offline content can be built from
 * either source, and both mappers fill the same fields the same way. Online content (photos,
 * campsites and nearby routes grouped by activity) comes only from the query result. Missing or
 * blank values become empty strings, empty lists or nulls rather than errors.
 */
package com.galrotra.backcountry.camping.domain

import com.mapbox.geojson.Point
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.camping.ui.campground.CampgroundOverviewOfflineContent
import com.galrotra.backcountry.camping.ui.campground.CampgroundOverviewOnlineContent
import com.galrotra.backcountry.camping.ui.campground.CampsitePreview
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.mapbox.getJsonArrayProperty
import com.galrotra.galrotra.activitydetails.domain.toNearbyRoute
import com.galrotra.galrotra.activitydetails.util.sortByRichness
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Reads the feature's flat string properties; id and name fall back to an empty string when
 * absent, while description and reservation URL stay nullable.
 */
internal fun RequestedFeature.toCampgroundOverviewOfflineContent(): CampgroundOverviewOfflineContent {
    val id = feature.getStringProperty("data:kg_id").orEmpty()
    val name = feature.getStringProperty("label").orEmpty()
    // Only Point geometries give coordinates; any other geometry type yields null.
    val location = (feature.geometry() as? Point)?.toONXPoint()
    val description = feature.getStringProperty("data:description")
    // Amenities come from a JSON array property whose elements are read as objects; entries
    // without a non-blank "name" are dropped and a missing property gives an empty list, so
    // [{"name":"Water"},{"name":" "}] becomes ["Water"].
    val amenities = feature.getJsonArrayProperty("data:amenities_json")
        ?.mapNotNull { element ->
            element.asJsonObject.get("name")?.asString?.takeIf { it.isNotBlank() }
        }
        .orEmpty()
        .toImmutableList()
    val reservationURL = feature.getStringProperty("data:url")

    return CampgroundOverviewOfflineContent(
        id = id,
        name = name,
        coordinates = location,
        description = description,
        amenities = amenities,
        reservationURL = reservationURL,
    )
}

/**
 * Builds the same offline content from query data, applying the same blank-name filtering to
 * amenities so both sources give matching results; id is passed through without a fallback.
 */
internal fun CampgroundDetailsQueryByIdQuery.Campground.toCampgroundOverviewOfflineContent(): CampgroundOverviewOfflineContent {
    val id = this.id
    val name = this.name.orEmpty()
    val location = this.location?.toONXPoint()
    val description = this.description
    val amenities = this.amenities
        ?.mapNotNull { it.name?.takeIf { n -> n.isNotBlank() } }
        .orEmpty()
        .toImmutableList()
    val reservationURL = this.reservationURL

    return CampgroundOverviewOfflineContent(
        id = id,
        name = name,
        coordinates = location,
        description = description,
        amenities = amenities,
        reservationURL = reservationURL,
    )
}

internal fun CampgroundDetailsQueryByIdQuery.Campground.toCampgroundOverviewOnlineContent(
    unitSystem: UnitSystem,
): CampgroundOverviewOnlineContent {
    // Edges whose node is null are skipped, and a missing connection or edge list gives an empty
    // list instead of null.
    val campsites = this.campsitesConnection?.edges?.mapNotNull { it.node }?.map {
        CampsitePreview(
            id = it.id,
            name = it.name.orEmpty(),
            location = it.location?.toONXPoint(),
        )
    }?.toImmutableList() ?: persistentListOf()
    // Photos whose model toBCPhoto cannot convert (returns null) are left out.
    val photos: ImmutableList<BCPhoto> = this.photos.mapNotNull { photo ->
        photo.backcountryPhotoModel.toBCPhoto()
    }.toImmutableList()
    // Nearby routes are converted with the caller's unit system and grouped by activity.
    val activityRoutes = this.nearbyRoutesConnection.toNearbyRoutesConnectionByActivity(unitSystem)
    val regulationsOverview = this.regulationsOverview
    val reservationInfo = this.reservationInfo

    return CampgroundOverviewOnlineContent(
        photos = photos,
        campsites = campsites,
        routesByActivity = activityRoutes,
        regulationsOverview = regulationsOverview,
        reservationInfo = reservationInfo,
    )
}

internal fun CampgroundDetailsQueryByIdQuery.NearbyRoutesConnection.toNearbyRoutesConnectionByActivity(
    unitSystem: UnitSystem,
): RoutesByActivity {
    // Each node goes into the bike, hike or ski list depending on which of onBikeRoute,
    // onHikeRoute and onSnowRoute is non-null. A node with none of these is left out. Bike and
    // hike lists are ordered by sortByRichness, while ski routes keep the query's order.
    val nearbyNodes = edges.mapNotNull { it.node }
    return RoutesByActivity(
        bike = nearbyNodes
            .mapNotNull { it.onBikeRoute?.routeDetailsPreviewModel?.toNearbyRoute(ActivityDetailsActivity.MTB, unitSystem) }
            .sortByRichness()
            .toImmutableList(),
        hike = nearbyNodes
            .mapNotNull { it.onHikeRoute?.routeDetailsPreviewModel?.toNearbyRoute(ActivityDetailsActivity.HIKE, unitSystem) }
            .sortByRichness()
            .toImmutableList(),
        ski = nearbyNodes.mapNotNull { it.onSnowRoute?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(unitSystem) }
            .toImmutableList(),
    )
}
