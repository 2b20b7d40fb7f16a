/*
 * Supplies markup geometry to FeatureFromMarkup by delegating every lookup to the rollout-aware
 * fetch helper. Polygon and line requests both return the helper's full point list for the uuid. A
 * point request takes the first element of that list, or null when it is empty. The strategy is
 * read from the helper's current geometry source on each call.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder

import com.mapbox.geojson.Point
import com.galrotra.galrotra.content.data.repository.usecase.FetchMarkupWithRolloutConsiderationHelper
import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointColorResources
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointIconResources

class FeatureFromMarkupJson(
    waypointIconResources: WaypointIconResources,
    waypointColorResources: WaypointColorResources,
    val fetchMarkupWithRolloutConsiderationHelper: FetchMarkupWithRolloutConsiderationHelper
): FeatureFromMarkup(waypointIconResources, waypointColorResources) {

    override fun geometryStrategy(): GeometryStrategy {
        return fetchMarkupWithRolloutConsiderationHelper.geometrySource.strategy()
    }

    override suspend fun polygonPoints(markupUUID: String): List<Point> {
        return  fetchMarkupWithRolloutConsiderationHelper.fetchAnyMarkupsGeometryByUUID(markupUUID)
    }

    override suspend fun linePoints(markupUUID: String): List<Point> {
        return fetchMarkupWithRolloutConsiderationHelper.fetchAnyMarkupsGeometryByUUID(markupUUID)
    }

    override suspend fun pointPoint(markupUUID: String): Point? {
        // An empty list gives null here, which makeFeature's !! turns into a logged failure and a
        // null feature.
        return fetchMarkupWithRolloutConsiderationHelper.fetchAnyMarkupsGeometryByUUID(markupUUID).firstOrNull()
    }
}
