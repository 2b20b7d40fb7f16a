package com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder

import com.mapbox.geojson.Point
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointColorResources
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointIconResources

/**
 * Builds markups' map features with their geometry read from the user-content stores, through
 * [WrapperMarkupRepository]. A markup the stores have no points for gets no feature.
 */
class FeatureFromMarkupStore(
    waypointIconResources: WaypointIconResources,
    waypointColorResources: WaypointColorResources,
    private val markupRepository: WrapperMarkupRepository,
) : FeatureFromMarkup(waypointIconResources, waypointColorResources) {

    override fun geometryStrategy(): GeometryStrategy = GeometryStrategy.GeoJson

    override suspend fun polygonPoints(markupUUID: String): List<Point> =
        markupRepository.fetchAreaPoints(markupUUID).getOrThrow().map { it.toLngLat() }

    /** Lines and tracks both come here; a line's points are tried first. */
    override suspend fun linePoints(markupUUID: String): List<Point> =
        (markupRepository.fetchLinePoints(markupUUID).getOrNull()?.takeIf { it.isNotEmpty() }
            ?: markupRepository.fetchTrackPoints(markupUUID).getOrThrow()).map { it.toLngLat() }

    override suspend fun pointPoint(markupUUID: String): Point? =
        markupRepository.fetchWaypointPoint(markupUUID).getOrNull()?.toLngLat()

    private fun ONXPoint.toLngLat(): Point = Point.fromLngLat(longitude, latitude)
}
