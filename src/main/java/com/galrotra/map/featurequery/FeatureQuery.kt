/*
 * Wraps a RequestedFeature and reads its GeoJSON properties, such as ids, label, type and start
 * and end points, into fields once at construction. Coordinates, featureId and sourceLayer are
 * instead recomputed from the feature on each access.
 */
package com.galrotra.map.featurequery

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.galrotra.map.utils.jsonToPoint

class FeatureQuery(
    private val layerType: String,
    val requestedFeature: RequestedFeature,
    val layer: FeatureLayer?
) {

    companion object
    val geotype: Geometry? = this.requestedFeature.feature.geometry()
    /**
     * Uses data:static_id only when data:adventure_id is absent.
     */
    val adventureId: String? =
        requestedFeature.feature.getStringProperty("data:adventure_id")
            ?: requestedFeature.feature.getStringProperty("data:static_id")
    private val kgId: String? = requestedFeature.feature.getStringProperty("data:kg_id")
    /**
     * Splits on semicolons, so "a;b" gives [a, b]; a missing property gives an empty list.
     */
    private val identifiers: List<String> =
        requestedFeature.feature.getStringProperty("data:onx:identifiers")?.split(';') ?: emptyList()
    val label: String? = requestedFeature.feature.getStringProperty("label")
    private val onxType: String? =
        requestedFeature.feature.getStringProperty("data:onx:type") ?: requestedFeature.feature.getStringProperty("data:onx_type")
    private val startPoint: Point? =
        requestedFeature.feature.getStringProperty("data:start_point")
            ?.let {
                jsonToPoint(it)
            }
    private val endPoint: Point? =
        requestedFeature.feature.getStringProperty("data:end_point")?.let {
            jsonToPoint(it)
        }

    /**
     * Joins a MultiLineString's lines into one list in order; a LineString is returned as is, and
     * any other geometry, including none, gives an empty list.
     */
    val coordinates: List<Point>
        get() = when (val geometry = requestedFeature.feature.geometry()) {
            is MultiLineString -> {
                val coordinates: MutableList<Point> = mutableListOf()
                geometry.coordinates().forEach { coordinates.addAll(it) }
                coordinates
            }
            is LineString -> {
                geometry.coordinates()
            }
            else -> emptyList()
        }

    val source: String =
        this.requestedFeature.source

    val featureId: String?
        get() = this.requestedFeature.feature.id()

    /**
     * Passes the source layer through only for the listed layer types and "any", which
     * toFeatureList always uses; other types give null.
     */
    val sourceLayer: String?
        get() = when (layerType) {
            "circle", "symbol", "fill", "line" -> this.requestedFeature.sourceLayer
            "any" -> this.requestedFeature.sourceLayer
            else -> null
        }
}
