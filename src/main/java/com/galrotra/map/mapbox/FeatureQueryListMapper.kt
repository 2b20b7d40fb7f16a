/*
 * Queries rendered map features around one point, layer by layer, and merges them into one list of
 * FeatureQuery. Each layer runs in its own async block on the given dispatcher, using the caller's
 * lambdas to build the screen box and to run the rendered query. Results are awaited in sorted
 * order, so the output order follows the sort, not completion time.
 */
package com.galrotra.map.mapbox

import android.content.Context
import android.util.TypedValue
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.StyleObjectInfo
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.FeatureLayer
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.toFeatureList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FeatureQueryListMapper(
    private val context: Context,
    private val defaultDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        onxPoint: ONXPoint,
        layers: List<FeatureLayer>,
        styleObjectInfos: List<StyleObjectInfo>,
        toScreenBox: suspend (ONXPoint, Double) -> ScreenBox,
        toQueriedFeatureList: suspend (ScreenBox, renderedQueryOptions: RenderedQueryOptions) -> List<QueriedFeature>?
    ): List<FeatureQuery> = withContext(defaultDispatcher) {
        // Point.fromLngLat takes longitude before latitude.
        val point = Point.fromLngLat(onxPoint.longitude, onxPoint.latitude)
        // Largest tolerance comes first; equal tolerances fall back to ascending draw order.
        layers.sortedWith(
            compareByDescending<FeatureLayer> { it.queryTolerance }.thenBy { it.drawOrder }
        ).map {
            async {
                val adjustedTolerance =
                    it.queryTolerance.toFloat().dpToPixel(
                        context = context
                    )
                val screenRectangle = toScreenBox(onxPoint, adjustedTolerance.toDouble())
                // Matches by substring, so one id can select several style layers; a null id gives
                // an empty id list.
                val slotFilter = it.stylesheetLayerId?.let { filter ->
                    styleObjectInfos.filter { info ->
                        info.id.contains(
                            filter
                        )
                    }
                } ?: emptyList()
                val renderedQueryOptions = RenderedQueryOptions(
                    slotFilter.map { it.id },
                    null
                )
                val featureList =
                    toQueriedFeatureList(screenRectangle, renderedQueryOptions)?.let { features ->
                        features.toRequestedFeatures()
                    }
                featureList.toFeatureList(point, it)
            }
        }.flatMap { it.await() }
    }
}

/**
 * Converts dp to pixels using the display density, e.g. 10 dp at density 2.0 gives 20 px.
 */
fun Float.dpToPixel(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
)
