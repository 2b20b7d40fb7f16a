/*
 * Converts trailhead data into overview UI state: a map-tile feature and the query result both
 * become offline content, and the query result also yields online content with route lists and
 * condition photos. Amenity slugs from the present and absent lists decide the toilet and water
 * statuses, and slugs covered by those statuses are removed from the plain amenity names. Hike and
 * bike previews are converted per activity and ordered by sortByRichness.
 */
package com.galrotra.backcountry.trailhead.domain.mapper

import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.ui.model.BackcountryToiletStatus
import com.galrotra.backcountry.common.ui.model.BackcountryWaterStatus
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOfflineContent
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOnlineContent
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.mapbox.getJsonArrayProperty
import com.galrotra.galrotra.activitydetails.domain.toNearbyRoute
import com.galrotra.galrotra.activitydetails.util.sortByRichness
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

fun RequestedFeature.toTrailheadOverviewOfflineContent(): TrailheadOverviewOfflineContent {
    // A missing array gives null, which the orEmpty and elvis calls below turn into empty lists.
    val amenitiesJsonArray = feature.getJsonArrayProperty("data:amenities_json")
    val amenitiesAbsentJsonArray = feature.getJsonArrayProperty("data:amenities_absent_json")
    // Elements whose slug cannot be read get null from getAmenitySlug and are dropped.
    val presentSlugs = amenitiesJsonArray?.mapNotNull { element ->
        element?.getAmenitySlug()
    }.orEmpty()
    val absentSlugs = amenitiesAbsentJsonArray?.mapNotNull { element ->
        element?.getAmenitySlug()
    }.orEmpty()
    // Toilet and water amenities are reported through their own statuses, not in the amenity names
    val excludedSlugs = BackcountryToiletStatus.toiletSlugs + BackcountryWaterStatus.waterSlugs
    // An entry is kept only if its slug is not excluded, it is a JSON object and its name is a
    // primitive. An entry with no readable slug is not excluded, so it still contributes its name.
    val amenities = amenitiesJsonArray?.mapNotNull { element ->
        element?.takeUnless { excludedSlugs.contains(it.getAmenitySlug()) }
            ?.takeIf { it.isJsonObject }
            ?.asJsonObject
            ?.get("name")
            ?.takeIf { it.isJsonPrimitive }
            ?.asString
    } ?: emptyList()

    // Missing string properties become empty strings, except accessInformation, which stays null;
    // location is null unless the geometry is a Point.
    return TrailheadOverviewOfflineContent(
        id = feature.getStringProperty("data:kg_id") ?: "",
        name = feature.getStringProperty("label") ?: "",
        location = (feature.geometry() as? Point)?.toONXPoint(),
        summary = feature.getStringProperty("data:summary") ?: "",
        toilets = BackcountryToiletStatus.fromAmenities(
            amenitiesPresent = presentSlugs,
            amenitiesAbsent = absentSlugs
        ),
        water = BackcountryWaterStatus.fromAmenities(
            amenitiesPresent = presentSlugs,
            amenitiesAbsent = absentSlugs
        ),
        amenities = amenities.toImmutableList(),
        accessInformation = feature.getStringProperty("data:accessInformation"),
        description = feature.getStringProperty("data:description") ?: ""
    )
}

fun TrailheadDetailsQueryByIdQuery.Trailhead.toTrailheadOverviewOfflineContent(): TrailheadOverviewOfflineContent {
    val presentSlugs = amenities?.mapNotNull { it.slug }.orEmpty()
    val absentSlugs = amenitiesAbsent?.mapNotNull { it.slug }.orEmpty()
    val excludedSlugs = BackcountryToiletStatus.toiletSlugs + BackcountryWaterStatus.waterSlugs
    // takeUnless yields null for toilet and water slugs, and mapNotNull drops those entries. A
    // null slug is never in the excluded set, so that amenity keeps its name.
    val amenityNames = amenities?.mapNotNull { amenity ->
        val slug = amenity.slug
        amenity.name.takeUnless { slug in excludedSlugs }
    } ?: emptyList()

    return TrailheadOverviewOfflineContent(
        id = id,
        name = name.orEmpty(),
        location = location?.toONXPoint(),
        summary = summary.orEmpty(),
        toilets = BackcountryToiletStatus.fromAmenities(
            amenitiesPresent = presentSlugs,
            amenitiesAbsent = absentSlugs
        ),
        water = BackcountryWaterStatus.fromAmenities(
            amenitiesPresent = presentSlugs,
            amenitiesAbsent = absentSlugs
        ),
        amenities = amenityNames.toImmutableList(),
        accessInformation = accessInformation,
        description = description.orEmpty()
    )
}

fun TrailheadDetailsQueryByIdQuery.Trailhead.toTrailheadOverviewOnlineContent(
    unitPreference: UnitSystem
): TrailheadOverviewOnlineContent {
    // Photos whose conversion returns null are skipped. Detail photos come before nearby photos in
    // conditionPhotos.
    val detailPhotos = photos.mapNotNull { it.backcountryPhotoModel.toBCPhoto() }
    val nearbyPhotos = nearbyPhotos.orEmpty().mapNotNull { it.backcountryPhotoModel.toBCPhoto() }
    // A null route list from the query becomes an empty persistent list. Bike routes are tagged
    // MTB and hike routes HIKE. Ski routes use map rather than mapNotNull and are not sorted, so
    // every ski route is kept in query order.
    val routes = RoutesByActivity(
        bike = bikeRoutes
            ?.mapNotNull { it.routeDetailsPreviewModel.toNearbyRoute(ActivityDetailsActivity.MTB, unitPreference) }
            ?.sortByRichness()
            ?.toImmutableList()
            ?: persistentListOf(),
        hike = hikeRoutes
            ?.mapNotNull { it.routeDetailsPreviewModel.toNearbyRoute(ActivityDetailsActivity.HIKE, unitPreference) }
            ?.sortByRichness()
            ?.toImmutableList()
            ?: persistentListOf(),
        ski = snowRoutes
            ?.map { it.skiTourRoutePreviewModel.toSkiTourRoutePreviewData(unitPreference) }
            ?.toImmutableList()
            ?: persistentListOf()
    )

    return TrailheadOverviewOnlineContent(
        routes = routes,
        conditionPhotos = (detailPhotos + nearbyPhotos).toImmutableList()
    )
}

/**
 * Runs the same steps as the hike and bike branches above on a plain list: it drops routes that
 * toNearbyRoute cannot convert, then sorts by richness.
 */
fun List<RouteDetailsPreviewModel>.toActivityDetailsRoutePreviewDataList(
    activityType: ActivityDetailsActivity,
    unitPreference: UnitSystem
): ImmutableList<ActivityDetailsRoutePreviewData> =
    mapNotNull { it.toNearbyRoute(activityType, unitPreference) }
        .sortByRichness()
        .toImmutableList()

/**
 * Produces one preview for each input, in the same order.
 */
fun List<SkiTourRoutePreviewModel>.toSkiTourRoutePreviewDataList(
    unitPreference: UnitSystem
): ImmutableList<SkiTourRoutePreviewData> =
    map { it.toSkiTourRoutePreviewData(unitPreference) }.toImmutableList()

/**
 * Instead of throwing, it logs and returns null when the element is not an object or its slug
 * cannot be read as a string. A missing slug key gives null without logging.
 */
fun JsonElement.getAmenitySlug(): String? {
    return try {
        asJsonObject?.get("slug")?.asString
    } catch (exception: Exception) {
        Log.e("Failed to parse amenity slug from tiles", exception)
        null
    }
}
