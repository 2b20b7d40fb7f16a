/*
 * Runs backcountry feature queries on the default dispatcher through FeatureQueryComponent. A
 * point query limits the style's layers to IDs that match a lazily built pattern. An ID query
 * searches the whole screen box with a property filter and keeps the first feature the caller
 * accepts.
 */
package com.galrotra.backcountry.map.plugins

import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.map.util.getLayerCoreSubstring
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.components.FeatureQueryComponent
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.onyx.api.OnyxMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OnyxBackcountryFeatureQueryPlugin(
    private val mapView: OnxOnyxView,
    private val queryComponent: FeatureQueryComponent,
    private val defaultDispatcher: CoroutineDispatcher,
) : BackcountryFeatureQueryPlugin {
    private val map: OnyxMap
        get() = mapView.map

    /**
     * Matches layer IDs that correspond to queryable map features.
     * Built from the values of [getLayerCoreSubstring].
     */
    private val queryableLayerPattern: Regex by lazy {
        // Joins the non-null substrings into one case-insensitive alternation, so "x" and "y" give
        // "(x|y)" and match any ID containing either; with no substrings the pattern is "()",
        // which matches every ID.
        BackcountryMapFeature.entries
            .mapNotNull { it.getLayerCoreSubstring() }
            .joinToString("|", prefix = "(", postfix = ")")
            .toRegex(RegexOption.IGNORE_CASE)
    }

    override suspend fun queryFeaturesAtPoint(onxPoint: ONXPoint): List<RequestedFeature> =
        withContext(defaultDispatcher) {
            val styleLayerIDs = map.style.layerIds
                .map { it.value }
                .filter { queryableLayerPattern.containsMatchIn(it) }
                .takeIf { it.isNotEmpty() }
            queryComponent.queryFeatures(
                onxPoint = onxPoint,
                layerIds = styleLayerIDs,
                queryTolerance = 8,
            ) ?: emptyList()
        }

    override suspend fun queryPoiById(
        id: String,
        typeFilter: (RequestedFeature) -> Boolean,
    ) = withContext(defaultDispatcher) {
        // With no zoom focus, the whole call returns null before any query runs.
        val cameraZoom = map.camera.zoomState.focus ?: return@withContext null

        // Accepts a feature when either its data:kg_id or its data:onx:identifiers property equals
        // the given id.
        val filterExpression = Expression.any(
            Expression.eq(Expression.get("data:kg_id"), Expression.literal(id)),
            Expression.eq(Expression.get("data:onx:identifiers"), Expression.literal(id)),
        )
        // The result is the first returned feature that typeFilter accepts, or null if none does
        // or the query gives null.
        queryComponent.queryFeatures(
            onxPoint = cameraZoom,
            layerIds = null,
            filter = filterExpression,
            bbox = getCurrentScreenBox(),
            queryTolerance = 8,
        )?.firstOrNull(typeFilter)
    }

    fun getCurrentScreenBox(): ScreenBox = ScreenBox(
        ScreenCoordinate(0.0, 0.0),
        ScreenCoordinate(mapView.width.toDouble(), mapView.height.toDouble()),
    )
}
