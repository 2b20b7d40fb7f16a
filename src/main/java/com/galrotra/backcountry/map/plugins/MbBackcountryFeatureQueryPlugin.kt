/*
 * Runs backcountry feature queries against a Mapbox view. Each query works on the view's default
 * dispatcher and switches to the main dispatcher only to read the style layers or the camera
 * center. Point queries are limited to layers whose ids match a pattern built from the backcountry
 * feature types. Id lookups search the current screen box with a filter on two id properties.
 */
package com.galrotra.backcountry.map.plugins

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.map.util.getLayerCoreSubstring
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.getCameraCenterPoint
import com.galrotra.map.mapbox.getCurrentScreenBox
import kotlinx.coroutines.withContext

class MbBackcountryFeatureQueryPlugin(private val mapView: ONXMapboxView) :
    BackcountryFeatureQueryPlugin {

    /**
     * Built once, on first use. It joins each feature type's layer substring into an alternation,
     * so substrings a and b give (a|b), matched case-insensitively anywhere in a layer id. If no
     * type yields a substring, the pattern is (), which matches every layer id.
     */
    val queryableLayerPattern: Regex by lazy {
        BackcountryMapFeature.entries.mapNotNull { it.getLayerCoreSubstring() }
            .joinToString("|", prefix = "(", postfix = ")")
            .toRegex(RegexOption.IGNORE_CASE)
    }

    override suspend fun queryFeaturesAtPoint(onxPoint: ONXPoint): List<RequestedFeature> {
        return withContext(mapView.defaultDispatcher) {
            val layerIds = withContext(mapView.mainDispatcher) {
                mapView.style?.styleLayers?.mapNotNull { style ->
                    style.id.takeIf { it.contains(queryableLayerPattern) }
                }?.takeIf { it.isNotEmpty() }
            }

            mapView.featureQuery.queryFeatures(
                onxPoint = onxPoint,
                layerIds = layerIds,
                queryTolerance = 8,
            ) ?: emptyList()
        }
    }

    override suspend fun queryPoiById(
        id: String,
        typeFilter: (RequestedFeature) -> Boolean
    ): RequestedFeature? {
        return withContext(mapView.defaultDispatcher) {
            // The camera center is read on the main dispatcher and used as the query point.
            val queryCenter = withContext(mapView.mainDispatcher) { mapView.getCameraCenterPoint() }
            // Matches features whose data:kg_id or data:onx:identifiers property equals id
            // exactly.
            val featureIdQuery = Expression.any(
                Expression.eq(Expression.get("data:kg_id"), Expression.literal(id)),
                Expression.eq(Expression.get("data:onx:identifiers"), Expression.literal(id)),
            )
            mapView.featureQuery.queryFeatures(
                onxPoint = queryCenter,
                layerIds = null,
                filter = featureIdQuery,
                bbox = mapView.getCurrentScreenBox(),
                queryTolerance = 8,
            )?.firstOrNull(typeFilter)
        }
    }

}
