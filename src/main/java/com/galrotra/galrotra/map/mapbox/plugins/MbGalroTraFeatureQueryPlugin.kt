package com.galrotra.galrotra.map.mapbox.plugins

import com.galrotra.galrotra.map.RenderedFeatures
import com.galrotra.galrotra.map.plugins.GalroTraFeatureQueryPlugin
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.components.featurequery.LayerAttribute
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.LayerInfo
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.getCurrentScreenBox

/**
 * The map's features at a point (or, with none, all the map shows), for the query card: each named
 * feature (a "label" or "name" property) of the style's layers becomes a [LayerInfo], its other
 * plain properties its attributes; a feature of the trail layers is a trail. The query point's own
 * marker is left out.
 */
class MbGalroTraFeatureQueryPlugin(private val mapView: ONXMapboxView) : GalroTraFeatureQueryPlugin {

    override suspend fun queryRenderedFeatures(onxPoint: ONXPoint?): RenderedFeatures {
        // The style's layers by id, top first: each feature then carries the layer that drew it.
        val layerIds = mapView.style?.styleLayers?.map { it.id }?.asReversed()
        val features = if (onxPoint != null) {
            mapView.featureQuery.queryFeatures(onxPoint, layerIds, queryTolerance = QUERY_TOLERANCE_DP)
        } else {
            mapView.featureQuery.queryFeatures(mapView.camera.center, layerIds, bbox = mapView.getCurrentScreenBox())
        }.orEmpty()
            .filter { it.source != FEATURE_QUERY_POINT_SOURCE }
            // A feature drawn by two layers (a fill and its outline) is found once per layer.
            .distinctBy { it.source to (it.feature.id() ?: it.feature.toJson()) }
        return RenderedFeatures(
            layerInfoList = features.mapNotNull { it.toLayerInfo() },
            firstFeature = features.map { FeatureQuery("any", it, null) },
        )
    }

    private fun RequestedFeature.toLayerInfo(): LayerInfo? {
        val properties = feature.properties() ?: return null
        val nameKey = NAME_KEYS.firstOrNull { properties.get(it)?.isJsonPrimitive == true } ?: return null
        val attributes = properties.entrySet()
            .filter { (key, value) -> key !in NAME_KEYS && value.isJsonPrimitive }
            .map { (key, value) -> LayerAttribute(key, value.asString) }
        return LayerInfo(
            displayName = properties.get(nameKey).asString,
            attributes = attributes,
            stylesheetLayerId = layerId,
            category = LayerCategory.TRAIL.takeIf { layerId?.startsWith(TRAIL_LAYER_ID) == true },
            layerId = feature.id(),
        )
    }

    private companion object {
        /** How far from the tap a feature still counts as tapped. */
        const val QUERY_TOLERANCE_DP = 10

        /** The source of the query point's marker (MbFeatureQueryComponent). */
        const val FEATURE_QUERY_POINT_SOURCE = "featureQueryPoint"

        val NAME_KEYS = listOf("label", "name")

        /** The stylesheet's trail layers: "trails" and those named after it ("trails-label", ...). */
        const val TRAIL_LAYER_ID = "trails"
    }
}
