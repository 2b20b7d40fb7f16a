/*
 * Finds features for a snow map plugin by scanning the current style's layers for ids that contain
 * a keyword or code, then querying each matching layer through the feature query component. Style
 * layers are read and queries are run on the main dispatcher. The loop over layers and the merging
 * of results run on the default dispatcher. The by-id lookups query at the camera center, with an
 * id filter and the current screen box as bounds.
 */
package com.galrotra.backcountry.mapbox.plugins

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.backcountry.map.plugins.SnowFeatureQueryPlugin
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbFeatureQueryComponent
import com.galrotra.map.mapbox.getCameraCenterPoint
import com.galrotra.map.mapbox.getCurrentScreenBox
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MbSnowFeatureQueryPlugin(
    private val mapView: ONXMapboxView,
    private val queryComponent: MbFeatureQueryComponent,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val snowZoneCode: String,
    private val avalancheIncidentsCode: String,
    private val backcountrySkiBoardCode: String,
): SnowFeatureQueryPlugin {

    override fun onAddToMap() = Unit

    /**
     * Only layers whose id contains both "weather" and "snotel" are queried, one query per layer,
     * and the results are joined in style-layer order.
     */
    override suspend fun querySnotel(onxPoint: ONXPoint): List<RequestedFeature> = withContext(defaultDispatcher) {
        val styleLayers = withContext(mainDispatcher){ mapView.style?.styleLayers.orEmpty() }
        val result = styleLayers.map { styleLayer ->
            if (styleLayer.id.contains("weather") && styleLayer.id.contains("snotel")) {
                withContext(mainDispatcher) {
                    queryComponent.queryFeatures(
                        onxPoint = onxPoint,
                        layerIds = listOf(styleLayer.id)
                    )
                }
            } else null
        }.filterNotNull().flatten()
        // Keep only the first feature for each feature id
        val identifiers = hashSetOf<String?>()
        // HashSet.add returns false for an id already seen, so features with ids a, b, a keep only
        // the first two; all null ids count as one id.
        result.filter { identifiers.add(it.feature.id()) }
    }

    override suspend fun querySnowAreaById(id: String, sourceLayerPrefix: String): RequestedFeature? = withContext(mainDispatcher) {
        // Returns the first snow-zone match whose source layer contains the prefix, or null if
        // there is none or the source layer is null.
        queryGuideBookFeature(mapView.getCameraCenterPoint(), snowZoneCode, id).firstOrNull { it.sourceLayer?.contains(sourceLayerPrefix) == true }
    }

    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> = withContext(mainDispatcher) {
        queryGuideBookFeature(mapView.getCameraCenterPoint(), backcountrySkiBoardCode, id)
    }

    private suspend fun queryGuideBookFeature(
        onxPoint: ONXPoint,
        layerGroupUniqueCode: String,
        featureId: String?
    ): List<RequestedFeature> = withContext(defaultDispatcher) {
        val styleLayers = withContext(mainDispatcher){ mapView.style?.styleLayers.orEmpty() }
        // Non-matching layers map to null, filterNotNull drops them, and flatten joins the
        // per-layer lists.
        val result = styleLayers.map { styleLayer ->
            if (styleLayer.id.contains(layerGroupUniqueCode)) {
                withContext(mainDispatcher) {
                    // With a null featureId no filter is built and bbox stays null, so only the
                    // point is passed.
                    val expression = featureId?.let {
                        val filter1 = Expression.eq(
                            Expression.get("id"),
                            Expression.literal(it)
                        )
                        val filter2 = Expression.eq(
                            Expression.get("data:adventure_id"),
                            Expression.literal(it)
                        )
                        val filter3 = Expression.eq(
                            Expression.get("data:kg_id"),
                            Expression.literal(it)
                        )
                        // A feature matches if its id, data:adventure_id or data:kg_id equals
                        // featureId.
                        Expression.any(filter1, filter2, filter3)
                    }
                    val screenBox = if(featureId!=null) mapView.getCurrentScreenBox() else null
                    queryComponent.queryFeatures(
                        onxPoint = onxPoint,
                        layerIds = listOf(styleLayer.id),
                        filter = expression,
                        bbox = screenBox,
                    )
                }
            } else null
        }.filterNotNull().flatten()
        result
    }
}
