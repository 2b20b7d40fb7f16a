/*
 * Shows search results as map pins and turns taps on them into selection events.
 * addSearchResultLayer creates an empty GeoJSON source under a fixed id. updateSearchResultPins
 * replaces that source's whole data with one feature per result, and clearing sends an empty list
 * down the same path. Taps go through a listener registered on the interaction component, which
 * finds a pin near the tap, marks it selected in feature state on the main dispatcher and reports
 * its id.
 */
package com.galrotra.map.onyx

import android.util.TypedValue
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.plugins.PinSelectedState
import com.galrotra.galrotra.map.plugins.SearchPinDisplay
import com.galrotra.galrotra.map.plugins.SearchPlugin
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.source.geojsonSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.maplibre.spatialk.geojson.GeoJson
import org.maplibre.spatialk.geojson.Geometry
import org.maplibre.spatialk.geojson.Point
import org.maplibre.spatialk.geojson.dsl.FeatureBuilder
import org.maplibre.spatialk.geojson.dsl.FeatureCollectionBuilder
import org.maplibre.spatialk.geojson.dsl.featureCollectionOf

class OnyxSearchPlugin(
    private val mapView: OnxOnyxView,
    private val mainDispatcher: CoroutineDispatcher,
) : SearchPlugin {

    private val map: OnyxMap get() = mapView.map

    /**
     * Tap tolerance of 12 dp converted to pixels for the screen density, e.g. 24 px at a density
     * of 2.0; it is lazy because it needs the view's display metrics.
     */
    private val featureQueryRadiusPx: Float by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            mapView.context.resources.displayMetrics,
        )
    }

    override fun updateSearchResultPins(results: List<SearchPinDisplay>) {
        // Each call builds the full collection from scratch, so pins missing from results
        // disappear when the source data is replaced.
        val builder = FeatureCollectionBuilder<Geometry?, JsonObject?>()
        // A result without a point becomes a feature with null geometry; GeoJSON order puts
        // longitude before latitude.
        results.forEach { result ->
            val featureBuilder = FeatureBuilder<Geometry?, JsonObject?>(
                result.point?.let { Point(it.longitude, it.latitude) },
                null,
            )
            // The id is stored both as the feature id and as an "id" property; the click handler
            // reads the property back.
            featureBuilder.id = JsonPrimitive(result.id)
            featureBuilder.properties = buildJsonObject {
                put("icon", result.icon)
                put("id", result.id)
                put("index", result.index)
                put("name", result.name)
            }
            builder.add(featureBuilder.build())
        }
        val features = builder.build()

        val style = map.style
        style.updateSourceData(SourceId(SEARCH_RESULTS_SOURCE), GeoJson.jsonFormat.encodeToString(features))
    }

    override fun addSearchResultLayer() {
        val sourceId = SourceId(SEARCH_RESULTS_SOURCE)
        // The existence check leaves an existing source and the pins already in it untouched on
        // repeated calls.
        if (!map.style.hasSource(sourceId)) {
            map.style.addSource(sourceId, geojsonSource {
                data(featureCollectionOf())
            })
        }
    }

    override fun clearSearchResultLayer() {
        updateSearchResultPins(emptyList())
    }

    override fun setPinSelectedListener(listener: (id: String?) -> Unit) {
        val layerClickListener = object : InteractionComponent.GraphicsLayerClickListener {
            override suspend fun onLayerClick(location: ONXPoint): Boolean {
                // The tap is projected to screen coordinates and hit-tested within
                // featureQueryRadiusPx; only the first rendered feature from the search source
                // counts, so taps elsewhere yield a null id.
                val queryPoint = map.projection.lonLatToMap(location)
                val onyxFeature = map.featureQuery.queryRenderedFeatures(queryPoint, featureQueryRadiusPx, null)
                    .firstOrNull { it.source == SEARCH_RESULTS_SOURCE }
                val featureId = onyxFeature?.properties?.get("id")?.content

                // Feature state and the listener run on the main dispatcher, while the query above
                // runs in whatever context invoked onLayerClick.
                withContext(mainDispatcher) {
                    if (featureId != null) {
                        mapView.featureQuery.setFeatureState(
                            state = PinSelectedState(featureId, SEARCH_RESULTS_SOURCE, null, true),
                        )
                    }

                    // Also called with null when no search pin was hit
                    listener(featureId)
                }

                // Returns true only when a search pin was hit, reporting whether this listener
                // handled the click.
                return onyxFeature != null
            }
        }

        mapView.interactionComponent.graphicsLayerClickListeners.add(layerClickListener)
    }

    /**
     * Lets callers set or clear a pin's selected state by id; the tap handler above only ever sets
     * it to true.
     */
    override suspend fun setSearchResultPinSelected(featureId: String, selected: Boolean) {
        withContext(mainDispatcher) {
            mapView.featureQuery.setFeatureState(
                state = PinSelectedState(featureId, SEARCH_RESULTS_SOURCE, null, selected),
            )
        }
    }

    companion object {
        private const val SEARCH_RESULTS_SOURCE = "search-results"
    }
}
