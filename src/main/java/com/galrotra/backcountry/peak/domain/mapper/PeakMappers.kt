/*
 * Builds peak overview screen state from two sources: a feature picked on the map, for offline
 * content, and a peak from the GraphQL peak query, for offline and online content. Both offline
 * builders pass elevation through the unit system and pair it with that system's unit label. The
 * online builder joins the peak's photos with nearby photos and splits nearby routes into bike,
 * hike and ski lists by route type.
 */
package com.galrotra.backcountry.peak.domain.mapper

import com.mapbox.geojson.Point
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.common.util.adjustedElevation
import com.galrotra.backcountry.common.util.elevationUnits
import com.galrotra.backcountry.peak.ui.overview.state.PeakOverviewOfflineContent
import com.galrotra.backcountry.peak.ui.overview.state.PeakOverviewOnlineContent
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.MapMode
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.galrotra.activitydetails.domain.toNearbyRoute
import com.galrotra.galrotra.activitydetails.util.sortByRichness
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.supergraph.PeakDetailsQueryByIdQuery
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

fun RequestedFeature.toPeakOverviewOfflineContent(
    unitSystem: UnitSystem,
): PeakOverviewOfflineContent {
    val feature = feature
    // Feature properties are read as strings; a missing id or label becomes an empty string rather
    // than null.
    val id = feature.getStringProperty("data:kg_id").orEmpty()
    val name = feature.getStringProperty("label").orEmpty()
    // Geometry that is not a Point gives null coordinates instead of failing the cast.
    val geometry = (feature.geometry() as? Point)?.toONXPoint()
    // Elevation is stored as text, so a missing or non-numeric value such as "12a" gives null and
    // skips unit adjustment.
    val elevation =
        feature.getStringProperty("data:elevation")?.toDoubleOrNull()?.let { unitSystem.adjustedElevation(it) }
    val elevationUnits = unitSystem.elevationUnits
    val description = feature.getStringProperty("data:description")
    return PeakOverviewOfflineContent(
        id = id,
        name = name,
        coordinates = geometry,
        elevation = elevation,
        elevationUnits = elevationUnits,
        description = description,
    )
}

fun PeakDetailsQueryByIdQuery.Peak.toPeakOverviewOfflineContent(
    unitSystem: UnitSystem,
): PeakOverviewOfflineContent {
    val id = id
    // Only the name is defaulted here; the id is taken as the query returns it.
    val name = name.orEmpty()
    val geometryONXPoint = location?.toONXPoint()
    val elevationValue = elevation?.let { unitSystem.adjustedElevation(it) }
    val elevationUnitValue = unitSystem.elevationUnits
    val description = description
    return PeakOverviewOfflineContent(
        id = id,
        name = name,
        coordinates = geometryONXPoint,
        elevation = elevationValue,
        elevationUnits = elevationUnitValue,
        description = description,
    )
}

fun PeakDetailsQueryByIdQuery.Peak.toPeakOverviewOnlineContent(
    unitSystem: UnitSystem,
): PeakOverviewOnlineContent {
    // Photos whose model maps to null are dropped; the peak's own photos come before nearby photos
    // in the merged list.
    val photos = photos.mapNotNull { it.backcountryPhotoModel.toBCPhoto() }
    val nearbyPhotos = nearbyPhotos?.mapNotNull { it.backcountryPhotoModel.toBCPhoto() }.orEmpty()
    val routes = nearbyRoutes.toRoutesByActivity(unitSystem)
    return PeakOverviewOnlineContent(
        photos = (photos + nearbyPhotos).toImmutableList(),
        routesByActivity = routes,
    )
}

/**
 * A null receiver gives an empty map, so all three route lists come out empty.
 */
fun List<PeakDetailsQueryByIdQuery.NearbyRoute>?.toRoutesByActivity(unitSystem: UnitSystem): RoutesByActivity {
    // Routes are grouped by which route type is present; routes of no known type fall under a null key.
    val groupedRoutes: Map<MapMode?, List<PeakDetailsQueryByIdQuery.NearbyRoute?>> = this?.groupBy {
        // Checks run in order, so a route carrying both bike and hike data counts only as MTB and
        // never shows in the hike list.
        when {
            it?.onBikeRoute != null -> {
                MapMode.MTB
            }

            it?.onHikeRoute != null -> {
                MapMode.DIRT
            }

            it?.onSnowRoute != null -> {
                MapMode.SNOW
            }

            else -> {
                // Routes under the null key, including null entries, are never read below and so
                // are left out.
                null
            }
        }
    }.orEmpty()

    // Bike and hike routes are reordered with sortByRichness, while ski routes keep the order the
    // query returned them in.
    return RoutesByActivity(
        bike = groupedRoutes[MapMode.MTB]?.mapNotNull { route ->
            route?.onBikeRoute?.routeDetailsPreviewModel?.toNearbyRoute(
                activity = ActivityDetailsActivity.MTB,
                unitSystem = unitSystem,
            )
        }?.sortByRichness()?.toImmutableList() ?: persistentListOf(),
        hike = groupedRoutes[MapMode.DIRT]?.mapNotNull { route ->
            route?.onHikeRoute?.routeDetailsPreviewModel?.toNearbyRoute(
                activity = ActivityDetailsActivity.HIKE,
                unitSystem = unitSystem,
            )
        }?.sortByRichness()?.toImmutableList() ?: persistentListOf(),
        ski = groupedRoutes[MapMode.SNOW]?.mapNotNull { route ->
            route?.onSnowRoute?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(unitSystem)
        }.orEmpty().toImmutableList(),
    )
}
