/*
 * Runs trail feature queries against a Mapbox map view through the query component.
 * getRenderedTrails keeps at most one request active: it cancels the previous job, and
 * getRenderedTrailsQueryConfig reads the view size and layer ids on the main dispatcher.
 * getFeatures then queries each box on the default dispatcher, and the result goes to the
 * listener. queryVisibleTrailsById instead selects layers by the unique codes and matches one id
 * against four id properties within the current screen box.
 */
package com.galrotra.backcountry.mapbox.plugins

import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Feature
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.backcountry.map.plugins.RenderedTrailsQueryConfig
import com.galrotra.backcountry.map.plugins.TrailsFeatureQueryPlugin
import com.galrotra.common.geometry.getQueryPoint
import com.galrotra.geometry.ONXPointF
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.getCameraCenterPoint
import com.galrotra.map.mapbox.getCurrentScreenBox
import com.galrotra.map.mapbox.mainThreadGuard
import com.galrotra.map.mapbox.toRequestedFeatures
import com.galrotra.map.mapbox.toScreenBox
import com.galrotra.map.mapbox.components.MbFeatureQueryComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MbTrailsFeatureQueryPlugin(
    val mapView: ONXMapboxView,
    val queryComponent: MbFeatureQueryComponent,
    val defaultDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
    val trailLayerGroupUniqueCodes: List<String>,
) : TrailsFeatureQueryPlugin {

    /**
     * Holds the in-flight rendered-trails request so a later call can cancel it; it is set after
     * mainThreadGuard and cleared inside the main dispatcher.
     */
    var renderedTrailsJob: Job? = null

    override fun getRenderedTrails(
        limit: Int,
        fullScreenOnly: Boolean,
        activities: List<String>,
        listener: (List<Feature>) -> Unit,
    ) {
        mainThreadGuard()
        // The previous job stops at its next suspension point instead of competing with this
        // request.
        renderedTrailsJob?.cancel("Starting another request")
        renderedTrailsJob = mapView.viewScope.launch(defaultDispatcher) {
            val renderedTrailsQueryConfig = getRenderedTrailsQueryConfig(activities)
            val features = getFeatures(renderedTrailsQueryConfig, limit, fullScreenOnly)
            // The listener runs on the default dispatcher, not on the main one.
            listener(features)
            val thisJob = coroutineContext[Job]
            withContext(mainDispatcher) {
                // The field is cleared only if it still refers to this job, so an older job
                // finishing late cannot null out a newer request that replaced it.
                if (renderedTrailsJob === thisJob) renderedTrailsJob = null
            }
        }
    }

    override suspend fun queryVisibleTrailsById(id: String): List<RequestedFeature>? {
        var result: List<RequestedFeature>? = null
        withContext(defaultDispatcher) {
            // With no style loaded, the block returns early and the method returns null rather
            // than an empty list.
            val style = withContext(mainDispatcher) { mapView.style?.styleLayers } ?: return@withContext

            // filter list of style layers to only include trail layers
            val trailStyleLayerIds = style.map { it.id }
                .filter { layerId -> trailLayerGroupUniqueCodes.any { layerId.contains(it) } }

            // use trail id fields to select trail that matches given id
            val queryExpression = Expression.any(
                Expression.eq(Expression.get("data:ap_id"), Expression.literal(id)),
                Expression.eq(Expression.get("data:adventure_id"), Expression.literal(id)),
                Expression.eq(Expression.get("data:static_id"), Expression.literal(id)),
                Expression.eq(Expression.get("data:kg_id"), Expression.literal(id)),
            )

            val options = RenderedQueryOptions(trailStyleLayerIds, queryExpression)

            result = queryComponent
                .toQueriedFeatureList(mapView.getCurrentScreenBox(), options)
                ?.toRequestedFeatures()
        }

        return result
    }

    suspend fun getRenderedTrailsQueryConfig(activities: List<String>): RenderedTrailsQueryConfig {
        return withContext(mainDispatcher) {
            mainThreadGuard()

            val centerX = mapView.width / 2f
            val centerY = mapView.height / 2f

            val centerPoint = ONXPointF(centerX, centerY)

            // A layer is kept when its id contains any activity name, ignoring case; an empty
            // activities list yields no layer ids.
            val layerIDs = mapView.style?.styleLayers
                ?.filter { activities.any { activity -> it.id.contains(activity, ignoreCase = true) } }
                ?.map { it.id }.orEmpty()

            RenderedTrailsQueryConfig(
                centerX,
                centerY,
                centerPoint,
                layerIDs,
                mapView.getCameraCenterPoint()
            )
        }
    }

    suspend fun getFeatures(
        renderedTrailsQueryConfig: RenderedTrailsQueryConfig,
        minFeatures: Int,
        fullScreenOnly: Boolean,
    ): List<Feature> =
        withContext(defaultDispatcher) {
            val filteredBoxes = if (fullScreenOnly) {
                renderedTrailsQueryConfig.renderedTrailsQueryBBoxes.filter { it.isFullScreen }
            } else {
                renderedTrailsQueryConfig.renderedTrailsQueryBBoxes
            }

            // Each box's features are paired with its full-screen flag. A box survives if it
            // returned at least minFeatures features or is full screen: with minFeatures 3, a
            // partial box with 2 features is dropped. Surviving lists are sorted, capped at
            // minFeatures each, flattened and deduplicated by label, keeping the first. Features
            // with no label share the null key, so only one of them survives.
            filteredBoxes.map {
                queryComponent.toQueriedFeatureList(
                    it.rectF.toScreenBox(),
                    RenderedQueryOptions(renderedTrailsQueryConfig.layerIDs.toList(), null)
                ).orEmpty().map { it.feature } to it.isFullScreen
            }.filter { (features, isFullScreen) -> features.count() >= minFeatures || isFullScreen }
                .flatMap { (features, _) -> sortAndLimitFeatures(features, renderedTrailsQueryConfig, minFeatures) }
                .distinctBy { it.properties()?.get("label") }
        }

    fun sortAndLimitFeatures(
        features: List<Feature>,
        renderedTrailsQueryConfig: RenderedTrailsQueryConfig,
        limit: Int,

        ): List<Feature> = features.toMutableList().sortedBy {
        // A feature whose geometry is not a coordinate container, or with no query point or center
        // point, gets Double.MAX_VALUE and sorts last. sortedBy is stable, so those features keep
        // their relative order. A negative limit makes take throw.
        val queryPoint = (it.geometry() as? CoordinateContainer<*>)?.getQueryPoint()
        val centerPoint = renderedTrailsQueryConfig.centerPoint
        if (centerPoint == null || queryPoint == null) {
            Double.MAX_VALUE
        } else {
            centerPoint.distanceTo(queryPoint)
        }
    }.take(limit)

    override fun onAddToMap() {
        // no-op
    }
}
