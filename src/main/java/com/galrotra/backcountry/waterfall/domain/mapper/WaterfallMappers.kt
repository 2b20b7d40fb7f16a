/*
 * Turns waterfall data into the overview screen's offline and online content. Offline content can
 * come from a queried map feature or from a query result, with elevation adjusted to the given
 * unit system. Online content comes only from the query result: its own and nearby photos, plus
 * nearby routes split by activity. The route helper sorts each route by which fragment is set and
 * converts it with that activity's preview mapper.
 */
package com.galrotra.backcountry.waterfall.domain.mapper

import com.mapbox.geojson.Point
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.common.util.adjustedElevation
import com.galrotra.backcountry.common.util.elevationUnits
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewOfflineContent
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewOnlineContent
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.MapMode
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.galrotra.activitydetails.domain.toNearbyRoute
import com.galrotra.galrotra.activitydetails.util.sortByRichness
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.supergraph.WaterfallDetailsQueryByIdQuery
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * A missing id or label becomes an empty string. An elevation that does not parse as a number
 * gives a null elevation. Coordinates stay null unless the geometry is a Point.
 */
fun RequestedFeature.toWaterfallOverviewOfflineContent(unitSystem: UnitSystem) =
    WaterfallOverviewOfflineContent(
        id = feature.getStringProperty("data:kg_id") ?: "",
        name = feature.getStringProperty("label") ?: "",
        coordinates = (feature.geometry() as? Point)?.let { point -> point.toONXPoint() },
        elevation = feature.getStringProperty("data:elevation")
            ?.toDoubleOrNull()
            ?.let { unitSystem.adjustedElevation(it) },
        elevationUnits = unitSystem.elevationUnits,
        description = feature.getStringProperty("data:description"),
    )

/**
 * Only the name falls back to an empty string; a missing location or elevation stays null.
 */
fun WaterfallDetailsQueryByIdQuery.Waterfall.toWaterfallOverviewOfflineContent(unitSystem: UnitSystem) =
    WaterfallOverviewOfflineContent(
        id = this.id,
        name = this.name ?: "",
        coordinates = this.location?.toONXPoint(),
        elevation = this.elevation?.let { unitSystem.adjustedElevation(it) },
        elevationUnits = unitSystem.elevationUnits,
        description = this.description,
    )

fun WaterfallDetailsQueryByIdQuery.Waterfall.toWaterfallOverviewOnlineContent(unitSystem: UnitSystem) =
    WaterfallOverviewOnlineContent(
        photos = buildList {
            // The waterfall's own photos come before nearby ones, and any photo whose conversion
            // yields null is dropped.
            photos
                .mapNotNull { it.backcountryPhotoModel.toBCPhoto() }
                .also { photos -> addAll(photos) }

            // A null nearbyPhotos list adds nothing, so only the waterfall's own photos remain.
            nearbyPhotos
                ?.mapNotNull { it.backcountryPhotoModel.toBCPhoto() }
                ?.also { photos -> addAll(photos) }
        }.toImmutableList(),
        routesByActivity = nearbyRoutes.toRoutesByActivity(unitSystem),
    )


/**
 * A null list gives an empty map, so all three lists come out empty.
 */
fun List<WaterfallDetailsQueryByIdQuery.NearbyRoute>?.toRoutesByActivity(unitSystem: UnitSystem): RoutesByActivity {
    val groupedRoutes = this?.groupBy { route ->
        when {
            route.onBikeRoute != null -> MapMode.MTB
            route.onHikeRoute != null -> MapMode.DIRT
            route.onSnowRoute != null -> MapMode.SNOW
            else -> null
        }
    } ?: emptyMap()

    val mtb = groupedRoutes[MapMode.MTB]
        ?.mapNotNull { route ->
            route.onBikeRoute
                ?.routeDetailsPreviewModel
                ?.toNearbyRoute(ActivityDetailsActivity.MTB, unitSystem)
        }
        ?.sortByRichness()
        ?.toImmutableList() ?: persistentListOf()

    // Hike routes are filed under DIRT but converted with the HIKE activity.
    val dirt = groupedRoutes[MapMode.DIRT]
        ?.mapNotNull { route ->
            route.onHikeRoute
                ?.routeDetailsPreviewModel
                ?.toNearbyRoute(ActivityDetailsActivity.HIKE, unitSystem)
        }
        ?.sortByRichness()
        ?.toImmutableList() ?: persistentListOf()

    // Unlike the MTB and dirt lists, snow routes are not sorted by richness and keep their query
    // order.
    val snow = groupedRoutes[MapMode.SNOW]
        ?.mapNotNull { route ->
            route.onSnowRoute
                ?.skiTourRoutePreviewModel
                ?.toSkiTourRoutePreviewData(unitSystem)
        }
        ?.toImmutableList() ?: persistentListOf()

    // Arguments are positional, in the order MTB, dirt, snow.
    return RoutesByActivity(mtb, dirt, snow)
}
