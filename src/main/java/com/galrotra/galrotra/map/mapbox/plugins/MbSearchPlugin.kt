/*
 * Keeps search results in a GeoJSON source named "search-results". addSearchResultLayer creates it
 * once, updateSearchResultPins replaces all its features, and clearing writes an empty list. A
 * click on a pin is resolved by querying the rendered features near the tapped location and taking
 * the first one from that source. Selection is shown through feature state, set on the main
 * dispatcher. The source must be added before any update, or updates do nothing.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbProjectionComponent
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.queryRenderedFeaturesAsync
import com.galrotra.map.plugins.PinSelectedState
import com.galrotra.galrotra.map.plugins.SearchPinDisplay
import com.galrotra.galrotra.map.plugins.SearchPlugin
import com.mapbox.maps.RenderedQueryOptions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MbSearchPlugin(
    private val mapView: ONXMapboxView,
    private val mainDispatcher: CoroutineDispatcher
) : SearchPlugin {

    /**
     * The cast runs on first access and throws if the projection is not an MbProjectionComponent.
     */
    val projectionPlugin: MbProjectionComponent by lazy {
        mapView.projection as MbProjectionComponent
    }

    /**
     * Use the style source helper method to get the search [GeoJsonSource]
     */
    fun getSearchSource(): GeoJsonSource? =
        mapView.style?.let { style ->
            style.getSourceAs<GeoJsonSource>("search-results")
        }

    /**
     * Add a search result layer to the map. Creates the GeoJsonSource for search results.
     */
    override fun addSearchResultLayer() {
        // Checking first means repeated calls never add a second source with the same id.
        if (getSearchSource() == null) {
            val searchSource = GeoJsonSource.createEmpty("search-results").build()
            mapView.style?.addSource(searchSource)
        }
    }

    /**
     * Clear the search result layer
     */
    override fun clearSearchResultLayer() {
        updateSearchResultPins(emptyList())
    }

    /**
     * Convert [SearchPinDisplay] to Mapbox Features and update the GeoJSON source
     */
    override fun updateSearchResultPins(results: List<SearchPinDisplay>) {
        // A pin with no point becomes a feature with null geometry. Its id is stored as the
        // feature id and also as the "id" property, which the click handler reads back.
        val features = results.map { pin ->
            Feature.fromGeometry(
                pin.point?.let { point -> Point.fromLngLat(point.longitude, point.latitude) },
                null,
                pin.id
            ).also { entity ->
                entity.addStringProperty("icon", pin.icon)
                entity.addStringProperty("id", pin.id)
                entity.addNumberProperty("index", pin.index)
                entity.addStringProperty("name", pin.name)
            }
        }
        val collection = FeatureCollection.fromFeatures(features)
        // If the style or the source is missing, the new collection is dropped without an error.
        getSearchSource()?.featureCollection(collection)
    }

    /**
     * Listen for clicks on the search pin layers.
     */

    override fun setPinSelectedListener(listener: (String?) -> Unit) {
        // Each call registers one more listener, and earlier ones stay active.
        mapView.interactionComponent.graphicsLayerClickListeners.add(object :
            InteractionComponent.GraphicsLayerClickListener {
            override suspend fun onLayerClick(location: ONXPoint): Boolean {
                val queryBox =
                    projectionPlugin.featureQueryBoxFromLocation(location)
                // Null layer ids and a null filter query every rendered layer, so the result is
                // narrowed by source below.
                val queryOptions = RenderedQueryOptions(null, null)

                val extractedFeatures =
                    mapView.queryRenderedFeaturesAsync(
                        queryBox,
                        queryOptions
                    )

                val pin = extractedFeatures?.firstOrNull { feature ->
                    feature.source == "search-results"
                }

                val featureId = pin?.feature?.getStringProperty("id")

                // The listener also runs with null when the tap hit no pin or the pin had no "id"
                // property, so callers can clear their selection.
                withContext(mainDispatcher) {
                    if(featureId != null)mapView.featureQuery.setFeatureState(
                        PinSelectedState(
                            featureId, "search-results", null, true
                        )
                    )
                    listener.invoke(featureId)
                }

                // This depends only on whether a pin was found, so a pin without an "id" still
                // returns true.
                return pin != null
            }
        })
    }

    /**
     * Only the given feature's state changes; other selected pins keep their state until they are
     * cleared one by one.
     */
    override suspend fun setSearchResultPinSelected(featureId: String, selected: Boolean) {
        withContext(mainDispatcher) {
            mapView.featureQuery.setFeatureState(
                PinSelectedState(
                    featureId, "search-results", null, selected
                )
            )
        }
    }
}
