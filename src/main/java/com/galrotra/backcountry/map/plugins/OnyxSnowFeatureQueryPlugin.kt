/*
 * Queries map features near a point on an Onyx map view, limited to style layers whose ids contain
 * given substrings. Reads of the map style and feature queries run on the main dispatcher, and the
 * list work around them runs on the default dispatcher. Snow area and ski route lookups start from
 * the camera's focus point and pass to queryGuideBookFeature, which can match one feature id
 * against three id properties.
 */
package com.galrotra.backcountry.map.plugins

import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.components.FeatureQueryComponent
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.onyx.api.OnyxMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OnyxSnowFeatureQueryPlugin(
    private val mapView: OnxOnyxView,
    private val queryComponent: FeatureQueryComponent,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val snowZoneCode: String,
    private val avalancheIncidentsCode: String,
    private val backcountrySkiBoardCode: String,
) : SnowFeatureQueryPlugin {

    /**
     * Resolved through mapView on every access rather than captured once.
     */
    private val map: OnyxMap get() = mapView.map

    /**
     * Adding to the map needs no setup here.
     */
    override fun onAddToMap() = Unit

    override suspend fun querySnotel(
        onxPoint: ONXPoint,
    ): List<RequestedFeature> = withContext(defaultDispatcher) {
        // The style's layer ids are read on the main dispatcher, like every other map access in
        // this class.
        val layerIds = withContext(mainDispatcher) { map.style.layerIds.map { it.value } }
        layerIds.mapNotNull { layerId ->
            if (layerId.contains("weather") && layerId.contains("snotel")) {
                withContext(mainDispatcher) {
                    // Per-layer results are then flattened and deduplicated by feature id, so a
                    // feature found in two layers appears once.
                    queryComponent.queryFeatures(
                        onxPoint = onxPoint,
                        layerIds = listOf(layerId),
                    )
                }
            } else null
        }.flatten().distinctBy { it.feature.id() }
    }

    suspend fun queryGuideBookFeature(
        onxPoint: ONXPoint,
        layerGroupUniqueCode: String,
        featureId: String?,
    ): List<RequestedFeature> = withContext(defaultDispatcher) {
        val layerIds = withContext(mainDispatcher) { map.style.layerIds.map { it.value } }
        layerIds.mapNotNull { layerId ->
            if (layerId.contains(layerGroupUniqueCode)) {
                withContext(mainDispatcher) {
                    // Match the feature by any of its known id properties
                    val query = featureId?.let {
                        // With a null featureId no filter is built, and every feature the query
                        // returns in the matching layers is kept.
                        Expression.any(
                            Expression.eq(Expression.get("id"), Expression.literal(it)),
                            Expression.eq(Expression.get("data:adventure_id"), Expression.literal(it)),
                            Expression.eq(Expression.get("data:kg_id"), Expression.literal(it)),
                        )
                    }

                    // bbox is the full screen box only when an id is given; otherwise it is null.
                    queryComponent.queryFeatures(
                        onxPoint = onxPoint,
                        layerIds = listOf(layerId),
                        filter = query,
                        bbox = featureId?.let { currentScreenBox },
                    )
                }
            } else null
        }.flatten()
    }

    override suspend fun querySnowAreaById(
        id: String,
        sourceLayerPrefix: String,
    ): RequestedFeature? {
        return withContext(mainDispatcher) {
            // With no camera focus point there is nothing to query, so the result is null;
            // otherwise it is the first feature whose source layer contains the prefix.
            val onxPoint = map.camera.zoomState.focus ?: return@withContext null
            queryGuideBookFeature(
                onxPoint = onxPoint,
                layerGroupUniqueCode = snowZoneCode,
                featureId = id,
            ).firstOrNull { feature -> feature.sourceLayer?.contains(sourceLayerPrefix) == true }
        }
    }

    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> {
        return withContext(mainDispatcher) {
            // With no camera focus point this returns an empty list instead of querying.
            val onxPoint = map.camera.zoomState.focus ?: return@withContext emptyList()
            queryGuideBookFeature(
                onxPoint = onxPoint,
                layerGroupUniqueCode = backcountrySkiBoardCode,
                featureId = id,
            )
        }
    }

    /**
     * Computed on each read from the view's current size; a 1080 by 1920 view gives corners (0,0)
     * and (1080,1920).
     */
    private val currentScreenBox: ScreenBox
        get() = ScreenBox(
            ScreenCoordinate(0.0, 0.0),
            ScreenCoordinate(mapView.width.toDouble(), mapView.height.toDouble()),
        )
}
