package com.galrotra.offroad.mapbox

import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Feature
import com.mapbox.maps.RenderedQueryOptions
import com.galrotra.common.geometry.getQueryPoint
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPointF
import com.galrotra.geometry.ONXRectF
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.getCameraCenterPoint
import com.galrotra.map.mapbox.mainThreadGuard
import com.galrotra.map.mapbox.toScreenBox
import com.galrotra.map.mapbox.components.MbFeatureQueryComponent
import com.galrotra.offroad.map.OffroadTrailFeatureQueryPlugin
import kotlin.math.pow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MbOffroadTrailFeatureQueryPlugin(
    private val mapView: ONXMapboxView,
    private val queryComponent: MbFeatureQueryComponent,
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : OffroadTrailFeatureQueryPlugin {
    /**
     * Get all rendered trails from the map view.
     *
     * If [fullScreenOnly] is `true`, this will only query the visible viewport.
     * @param limit The maximum number of features taken from each queried box.
     */
    override suspend fun getRenderedOffroadTrails(
        limit: Int,
        fullScreenOnly: Boolean,
        layerId: String
    ): List<Feature> {
        // This check runs before the switch to the default dispatcher, so it applies to the
        // caller's thread.
        mainThreadGuard()

        return withContext(defaultDispatcher) {
            val queryConfig = getRenderedOffroadTrailQueryConfig(layerId)

            // filter down the query boxes to the ones that we need to query
            // based on [fullScreenOnly]
            val boxes = if (fullScreenOnly) {
                queryConfig.renderedOffroadTrailQueryBBoxes.filter { it.isFullScreen }
            } else {
                queryConfig.renderedOffroadTrailQueryBBoxes
            }

            // query each of the boxes and get a list of the features and the
            // isFullScreen property.
            val boxesWithFeatures = boxes.map { box ->
                val features = queryComponent.toQueriedFeatureList(
                    box.rectF.toScreenBox(),
                    RenderedQueryOptions(queryConfig.layerIDs, null)
                ).orEmpty()

                // Each feature list is paired with its box's full-screen flag for the threshold
                // filter below.
                features.map { it.getFeature() } to box.isFullScreen
            }

            // filter out features lists that don't have enough features to meet the
            // [limit] threshold and aren't full screen.
            val boxesToInclude = boxesWithFeatures.filter { (features, isFullScreen) ->
                features.size >= limit || isFullScreen
            }

            // take and sort all of the features that we have
            val features = boxesToInclude
                .flatMap { (features, _) ->
                    sortAndLimitFeatures(
                        features = features,
                        queryConfig = queryConfig,
                        limit = limit,
                    )
                }

            // remove duplicate features from our list.
            features.distinctBy { it.id() }
        }
    }

    /**
     * Build the query configuration from the current state of the map view.
     */
    suspend fun getRenderedOffroadTrailQueryConfig(layerId: String): RenderedOffroadTrailsQueryConfig {
        // View size, style layers and camera are read on the main dispatcher, then the query work
        // returns to the caller's dispatcher.
        return withContext(mainDispatcher) {
            mainThreadGuard()

            val halfWidth = mapView.width / 2.0F
            val halfHeight = mapView.height / 2.0F
            val screenCenter = ONXPointF(mapView.width / 2.0F, mapView.height / 2.0F)
            // Layer ids are matched by case-insensitive substring. A missing style yields no layer
            // ids.
            val layerIDs = mapView.style?.styleLayers
                ?.filter { it.id.contains(layerId, ignoreCase = true) }
                ?.map { it.id }
                .orEmpty()
            val centerPoint = mapView.getCameraCenterPoint()

            RenderedOffroadTrailsQueryConfig(
                halfWidth = halfWidth,
                halfHeight = halfHeight,
                screenCenter = screenCenter,
                layerIDs = layerIDs,
                centerPoint = centerPoint,
            )
        }
    }

    data class RenderedOffroadTrailsQueryConfig(
        private val halfWidth: Float,
        private val halfHeight: Float,
        private val screenCenter: ONXPointF,
        val layerIDs: List<String>,
        val centerPoint: ONXPoint?,
    ) {
        /**
         * Boxes run from the smallest centred box (division 4) out to the full viewport (division
         * 0). Results are flattened in this order, so distinctBy keeps each feature from the
         * innermost box that returned it.
         */
        val renderedOffroadTrailQueryBBoxes = (4 downTo 0).map { getRenderedTrailQueryBBox(it) }

        fun getRenderedTrailQueryBBox(division: Int): RenderedTrailQueryBBox {
            // The scalar is 2^division: 16, 8, 4, 2, 1. For a 1080-px-wide view, division 4 gives
            // a box 67.5 px wide (2 × 540 / 16).
            val scalar = 2.0.pow(division.toDouble()).toFloat()
            return RenderedTrailQueryBBox(
                rectF = ONXRectF(
                    left = screenCenter.x - (halfWidth / scalar),
                    top = screenCenter.y - (halfHeight / scalar),
                    right = screenCenter.x + (halfWidth / scalar),
                    bottom = screenCenter.y + (halfHeight / scalar),
                ),
                isFullScreen = division == 0
            )
        }

        companion object

        data class RenderedTrailQueryBBox(
            val rectF: ONXRectF,
            val isFullScreen: Boolean,
        )
    }

    /**
     * Sort and limit the specified list of [Feature]s.
     *
     * This will sort the [Feature]s based on distance from [RenderedOffroadTrailsQueryConfig.centerPoint]
     * and then grab the first [limit] trails.
     */
    fun sortAndLimitFeatures(features: List<Feature>, queryConfig: RenderedOffroadTrailsQueryConfig, limit: Int): List<Feature> {
        return features
            .sortedBy {
                val point = (it.geometry() as? CoordinateContainer<*>)
                    ?.getQueryPoint()

                // centerPoint is a val, so the null check smart-casts it for the call below.
                if (queryConfig.centerPoint != null && point != null) {
                    queryConfig.centerPoint.distanceTo(point)
                } else {
                    // Features with no camera centre or no usable point sort last. sortedBy is
                    // stable, so they keep their relative order and are the first cut by
                    // take(limit).
                    Double.MAX_VALUE
                }
            }
            .take(limit)
    }
}
