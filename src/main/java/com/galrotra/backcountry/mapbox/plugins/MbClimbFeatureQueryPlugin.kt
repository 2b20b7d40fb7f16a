/*
 * Finds rendered climbing features by querying every style layer whose id contains a climb group
 * code, at a point or filtered to one Mountain Project id. Reading the style and running rendered
 * queries both happen on the main dispatcher. Looping over the layers happens on the default
 * dispatcher. Results from all matching layers are merged into one list and deduplicated by
 * feature id.
 */
package com.galrotra.backcountry.mapbox.plugins

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.backcountry.map.plugins.ClimbFeatureQueryPlugin
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbFeatureQueryComponent
import com.galrotra.map.mapbox.getCameraCenterPoint
import com.galrotra.map.mapbox.getCurrentScreenBox
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MbClimbFeatureQueryPlugin(
    val mapView: ONXMapboxView,
    val climbLayerGroupUniqueCode: String,
    val mainDispatcher: CoroutineDispatcher,
    val defaultDispatcher: CoroutineDispatcher,
) : ClimbFeatureQueryPlugin {
    /**
     * Nothing is set up when the plugin is added to the map; all the work happens per query.
     */
    override fun onAddToMap() { }

    /**
     * The cast is redone on every read and throws ClassCastException if featureQuery is a
     * different implementation.
     */
    val component: MbFeatureQueryComponent get() = mapView.featureQuery as MbFeatureQueryComponent

    /**
     * From the mapView center, get the style layers,
     * filter down to the climb layers, and query from that.
     *
     * mpId is the Mountain Project id, matched against the features' mp_id property.
     */
    override suspend fun queryClimbFeatureById(mpId: String): RequestedFeature? {
        // The camera center serves as the query point. Because mpId is set, each layer query is
        // also given the current screen box, and only the first merged match is returned.
        return withContext(mainDispatcher) {
            val cameraCenterPoint = mapView.getCameraCenterPoint()
            queryClimbFeatures(onxPoint = cameraCenterPoint, mpId = mpId).firstOrNull()
        }
    }

    override suspend fun queryClimbNodes(onxPoint: ONXPoint): List<RequestedFeature> {
        return queryClimbFeatures(onxPoint)
    }

    suspend fun queryClimbFeatures(
        onxPoint: ONXPoint,
        mpId: String? = null,
    ): List<RequestedFeature> =
        withContext(defaultDispatcher) {
            // If the style is null, the list is empty and the whole result is an empty list.
            val mapLayers = withContext(mainDispatcher) { mapView.style?.styleLayers ?: emptyList() }
            mapLayers.mapNotNull {
                val styleLayer = it
                // Layers without the code map to null and are dropped by mapNotNull. Each matching
                // layer gets its own query and its own switch to the main dispatcher.
                if (styleLayer.id.contains(climbLayerGroupUniqueCode)) {
                    withContext(mainDispatcher) {
                        // Both filter and bbox are built only when mpId is given; otherwise both
                        // are passed as null.
                        component.queryFeatures(
                            onxPoint = onxPoint,
                            layerIds = listOf(styleLayer.id),
                            filter = mpId?.let { id ->
                                Expression.eq(Expression.get("data:mp_id"), Expression.literal(id))
                            },
                            bbox = mpId?.let { mapView.getCurrentScreenBox() },
                        )
                    }
                } else null
            }.flatten().distinctBy {
                // Dedupe features by id.
                it.feature.id()
            }
        }

}
