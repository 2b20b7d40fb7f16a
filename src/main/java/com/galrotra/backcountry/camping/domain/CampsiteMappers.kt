/*
 * Turns campsite data into the campsite overview's UI models, from either a map feature or a
 * `CampsiteDetailsQueryByIdQuery` result. Both sources give the same offline content shape, so the
 * overview can be filled before the query answers. Online content adds photos, the parent
 * campground, a site type built from amenity slugs, and routes split into bike, hike and ski
 * lists. The two route-grouping functions share the same per-activity mapping and differ only in
 * how they handle null input.
 */
package com.galrotra.backcountry.camping.domain

import com.mapbox.geojson.Point
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.camping.domain.model.CampsiteSiteType
import com.galrotra.backcountry.camping.ui.campsite.CampsiteOverviewOfflineContent
import com.galrotra.backcountry.camping.ui.campsite.CampsiteOverviewOnlineContent
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.mapbox.getJsonArrayProperty
import com.galrotra.galrotra.activitydetails.domain.toNearbyRoute
import com.galrotra.galrotra.activitydetails.util.sortByRichness
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Reads the feature's properties; a missing id or label becomes an empty string. Coordinates are
 * set only when the geometry is a `Point`, otherwise they are null. Amenities keep only non-blank
 * "name" values, and a missing array gives an empty list; for example,
 * `[{"name":"Water"},{"name":" "},{}]` gives `["Water"]`.
 */
@Suppress("LongMethod")
internal fun RequestedFeature.toCampsiteOverviewOfflineContent(): CampsiteOverviewOfflineContent =
    CampsiteOverviewOfflineContent(
        id = feature.getStringProperty("data:kg_id") ?: "",
        name = feature.getStringProperty("label") ?: "",
        coordinates = feature
            .geometry()
            ?.let { it as? Point }
            ?.toONXPoint(),
        description = feature.getStringProperty("data:description"),
        amenities = feature.getJsonArrayProperty("data:amenities_json")
            ?.mapNotNull { element ->
                element.asJsonObject.get("name")?.asString?.takeIf { it.isNotBlank() }
            }
            .orEmpty()
            .toImmutableList(),
        reservationURL = feature.getStringProperty("data:url"),
    )

/**
 * Builds the same content from the query, so either source fills the same fields. A null name
 * becomes an empty string, a null amenity list becomes empty, and blank amenity names are dropped.
 */
internal fun CampsiteDetailsQueryByIdQuery.Campsite.toCampsiteOverviewOfflineContent(): CampsiteOverviewOfflineContent =
    CampsiteOverviewOfflineContent(
        id = id,
        name = name.orEmpty(),
        coordinates = location?.toONXPoint(),
        description = description,
        amenities = amenities
            .orEmpty()
            .mapNotNull { amenity ->
                amenity.name?.takeIf { it.isNotBlank() }
            }.toImmutableList(),
        reservationURL = reservationURL,
    )

/**
 * Photos for which `toBCPhoto` returns null are dropped. The parent campground id and name are
 * null when there is no campground. The site type is derived only from non-null amenity slugs, or
 * from an empty list when amenities are null.
 */
internal fun CampsiteDetailsQueryByIdQuery.Campsite.toCampsiteOverviewOnlineContent(
    unitSystem: UnitSystem,
): CampsiteOverviewOnlineContent = CampsiteOverviewOnlineContent(
    photos = photos
        .mapNotNull { it.backcountryPhotoModel.toBCPhoto() }
        .toImmutableList(),
    parentCampgroundId = campground?.id,
    parentCampgroundName = campground?.name,
    // Campground routes take precedence; fall back to the campsite's own routes
    routesByActivity = campground?.campgroundRoutes?.toCampgroundRoutesConnectionByActivity(unitSystem)
        ?: campsiteRoutes.toCampsiteRoutesConnectionByActivity(unitSystem),
    siteType = CampsiteSiteType.fromAmenitySlugs(
        amenities.orEmpty().mapNotNull { it.slug },
    ),
)

/**
 * The receiver may be null; a null receiver or null edges yields three empty lists. A node goes
 * into a list only when both its matching variant and its preview model are present, so a node
 * with neither is left out. Bike routes are mapped with `ActivityDetailsActivity.MTB`.
 */
fun CampsiteDetailsQueryByIdQuery.CampgroundRoutes?.toCampgroundRoutesConnectionByActivity(
    unitSystem: UnitSystem,
): RoutesByActivity {
    // Edges with a null node are skipped here, before the per-activity filtering.
    val edges = this?.edges?.mapNotNull { it.node }
    // Bike and hike are ordered by sortByRichness, while ski keeps the order of the edges.
    return RoutesByActivity(
        bike = edges
            ?.mapNotNull { node ->
                node.onBikeRoute?.routeDetailsPreviewModel?.toNearbyRoute(
                    activity = ActivityDetailsActivity.MTB,
                    unitSystem = unitSystem,
                )
            }?.sortByRichness()
            ?.toImmutableList() ?: persistentListOf(),
        hike = edges
            ?.mapNotNull { node ->
                node.onHikeRoute?.routeDetailsPreviewModel?.toNearbyRoute(
                    activity = ActivityDetailsActivity.HIKE,
                    unitSystem = unitSystem,
                )
            }?.sortByRichness()
            ?.toImmutableList() ?: persistentListOf(),
        ski = edges
            ?.mapNotNull { node ->
                node.onSnowRoute?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(unitSystem)
            }?.toImmutableList()
            ?: persistentListOf(),
    )
}

/**
 * Non-null counterpart of the campground version, so no empty-list fallbacks are needed. It orders
 * each list the same way: bike and hike by `sortByRichness`, and ski in edge order.
 */
fun CampsiteDetailsQueryByIdQuery.CampsiteRoutes.toCampsiteRoutesConnectionByActivity(
    unitSystem: UnitSystem,
): RoutesByActivity {
    val edges = this.edges.mapNotNull { it.node }
    return RoutesByActivity(
        bike = edges
            .mapNotNull { node ->
                node.onBikeRoute?.routeDetailsPreviewModel?.toNearbyRoute(
                    activity = ActivityDetailsActivity.MTB,
                    unitSystem = unitSystem,
                )
            }.sortByRichness()
            .toImmutableList(),
        hike = edges
            .mapNotNull { node ->
                node.onHikeRoute?.routeDetailsPreviewModel?.toNearbyRoute(
                    activity = ActivityDetailsActivity.HIKE,
                    unitSystem = unitSystem,
                )
            }.sortByRichness()
            .toImmutableList(),
        ski = edges
            .mapNotNull { node ->
                node.onSnowRoute?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(
                    unitSystem = unitSystem,
                )
            }.toImmutableList(),
    )
}
