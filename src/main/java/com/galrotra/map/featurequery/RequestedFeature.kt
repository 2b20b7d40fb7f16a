/*
 * Holds a feature returned by a map query with its source and layer ids, and turns a list of them
 * into FeatureQuery objects.
 */
package com.galrotra.map.featurequery

import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins

data class RequestedFeature(
    val feature: Feature,
    val source: String,
    val sourceLayer: String?,
    private val state: Any,
    val layerId: String?
)

/**
 * Keeps a polygon or multipolygon only if the point lies inside it, so a point in a hole drops it;
 * other geometries pass, and a null list gives an empty list.
 */
fun List<RequestedFeature>?.toFeatureList(
    pointUsedForHoleCheck: Point,
    layer: FeatureLayer
): List<FeatureQuery> {
    return this?.filter { requestedFeature ->
        when (val geometry = requestedFeature.feature.geometry()) {
            is Polygon -> TurfJoins.inside(pointUsedForHoleCheck, geometry)
            is MultiPolygon -> TurfJoins.inside(pointUsedForHoleCheck, geometry)
            else -> true
        }
    }?.map {
        FeatureQuery("any", it, layer)
    } ?: emptyList()
}
