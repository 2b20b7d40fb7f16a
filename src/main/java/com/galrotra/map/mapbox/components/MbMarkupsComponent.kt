/*
 * Keeps markup content on a Mapbox map in sync and controls which markups the layers show.
 * Incoming markups are grouped by type and handed to the companion routine, which compares each
 * source key's cached feature collection, swaps changed collections into GeoJSON sources on the
 * main dispatcher and records traces. Layer owners registered per type reset their own filters
 * when the content filter or displayed markup changes. Highlight layers registered by id get a
 * uuid-match filter rebuilt from the highlighted set, and that rebuild must run on the main
 * thread.
 */
package com.galrotra.map.mapbox.components

import android.content.Context
import androidx.collection.ScatterMap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.map.ContentFilter
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.components.markups.MapMarkup
import com.galrotra.map.components.markups.MarkupsComponent
import com.galrotra.map.mapbox.MarkupSelection
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.mainThreadGuard
import com.galrotra.map.performance.MapTraceName
import com.galrotra.performance.api.TraceAttribute
import com.galrotra.performance.api.Tracer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import galrotra.layermanagementservice.api.performance.applyLayersSourceAttribute

open class MbMarkupsComponent(private val mapView: ONXMapboxView) : MarkupsComponent {
    override suspend fun renderFeatures(
        renderList: Map<MapMarkup, Feature>
    ) {
        // Groups the entries by markup type, the same way groupByType does, so each source key can
        // look up only its own features.
        val renderListGroupedByType = renderList.toList().groupBy { it.first.type }
        renderFeatures(renderListGroupedByType,MarkupSourceKey.sourceKeyMap, mapView, tracer, mainDispatcher, ::getMarkupSource)
        // When the selection flag asks to skip visibility expression building, the selection is
        // not told about the newly rendered markups.
        if (!markupSelection.skipVisibilityExpressionBuilding) {
            markupSelection.setMarkupsSelected(renderList.keys)
        }
    }

    /**
     * Returns null when the map has no style yet or the style has no source under this key.
     */
    fun getMarkupSource(key: MarkupSourceKey): GeoJsonSource? {
        return mapView.style?.getSourceAs<GeoJsonSource>(key.key)
    }

    override fun setFilter(filter: ContentFilter) {
        markupFilter = filter
        // The reset is launched on the main dispatcher, so markupFilter already holds the new
        // value by the time the owners run.
        resetAllFilters()
    }


    override fun setDisplayedMarkup(markup: MapMarkup?) {
        val type = markup?.type
        // Only a markup with a non-null type narrows the reset to its type's owner, passing its
        // id; if no owner is registered for that type, nothing happens.
        if (markup != null && type != null) {
            layerOwners[type]?.resetMarkupLayerFilter(markup.id)
        } else {
            // A null markup, or one without a type, makes every owner reset without an id.
            layerOwners.forEach { (_, layerManager) ->
                layerManager.resetMarkupLayerFilter()
            }
        }
    }

    override fun addMarkupLayerOwner(type: String, owner: MarkupsComponent.MarkupLayerOwner) {
        // A second owner registered for the same type replaces the first.
        layerOwners[type] = owner
    }

    var markupFilter: ContentFilter = ContentFilter.unfiltered()
        private set
    val markupSelection = MarkupSelection(mapView)

    /**
     * Exposes the highlighted ids read-only; all changes go through setMarkupHighlightedByUUIDS.
     */
    val highlightedMarkupUUIDs: Set<String>
        get() = _highlightedMarkupUUIDs
    // Private mutable state
    private val _highlightedMarkupUUIDs = mutableSetOf<String>()
    private val highlightLayerIds = mutableSetOf<String>()

    private val context: Context = mapView.context
    private val tracer = mapView.tracer
    private val mainDispatcher = mapView.mainDispatcher
    private val layerOwners = mutableMapOf<String, MarkupsComponent.MarkupLayerOwner>()

    fun groupByType(features: Map<MapMarkup, Feature>): Map<String, List<Pair<MapMarkup, Feature>>> {
        return features.toList().groupBy { it.first.type  }
    }

    fun getMarkupGeoJsonSource(key: MarkupSourceKey): GeoJsonSource {
        // Seeds the new source with the key's cached feature collection, so it starts with
        // whatever was rendered last.
        return GeoJsonSource.Builder(key.key).featureCollection(key.featureCollection).buffer(64L).build()
    }

    /**
     * Highlights map markups on the map that have UUIDs matching the provided set.
     *
     * This method updates the markup highlighting system by:
     * - If the input set is empty, clears all previously highlighted markup UUIDs
     * - If the input set contains UUIDs:
     *     - Adds new UUIDs to the existing highlighted set
     *     - Removes any previously highlighted UUIDs that are not present in the new set
     * 
     * After updating the highlighted UUIDs, it triggers a reset of all filters to reflect
     * the updated markup selection on the map.
     *
     * @param uuids Set of UUIDs that should be highlighted on the map.
     */
    override fun setMarkupHighlightedByUUIDS(uuids: Set<String>) {
        if (uuids.isEmpty()) {
            _highlightedMarkupUUIDs.clear()
        } else {
            _highlightedMarkupUUIDs.addAll(uuids)
            // After addAll, this leaves exactly the given set: a highlighted set of {a, b} with
            // input {b, c} ends as {b, c}.
            _highlightedMarkupUUIDs.removeAll { it !in uuids }
        }
        // Only the registered highlight layers are refreshed here; the owners' filters are left
        // alone.
        resetFilters()
    }

    fun resetFilters() {
        // Reads and edits style layers, so it has to run on the main thread.
        mainThreadGuard()
        mapView.style?.styleLayers?.filter { it.id in highlightLayerIds }?.forEach {
            // Only symbol and line layers receive the filter; highlight layers of any other type
            // are left unchanged.
            when (it.type) {
                "symbol" -> {
                    mapView.style?.getLayerAs<SymbolLayer>(it.id)?.filter(uuidFilterExpression(highlightedMarkupUUIDs))
                }
                "line" -> {
                    mapView.style?.getLayerAs<LineLayer>(it.id)?.filter(uuidFilterExpression(highlightedMarkupUUIDs))
                }
            }
        }
    }

    override fun addHighlightLayerId(layerId: String) {
        highlightLayerIds.add(layerId)
    }

    override fun resetAllFilters() {
        mapView.viewScope.launch(Dispatchers.Main) {
            layerOwners.forEach { (_, layerManager) ->
                layerManager.resetMarkupLayerFilter()
            }
        }
    }

    companion object {
        suspend fun renderFeatures(renderListGroupsByType: Map<String, List<Pair<MapMarkup, Feature>>>,
                                   sourceKeyMap: ScatterMap<String, MarkupSourceKey>,
                                   mapview: ONXMapboxView,
                                   tracer: Tracer,
                                   mainDispatcher: CoroutineDispatcher,
                                   getMarkupSource: (MarkupSourceKey) -> GeoJsonSource?) {
            // The trace may be null, and every later trace call is null-safe, so rendering goes
            // ahead without tracing.
            val trace = tracer.newTrace(MapTraceName.ContentItemsRender.key)?.applyLayersSourceAttribute(
                    mapview.lmsClient.layerSourceAttribute
            )?.apply{
                putAttribute("map_sdk", "mapbox")
                putAttribute("mapbox_core_sdk_version", "10.19.0")
                start()
            }
            // Goes over every known source key, not only the keys present in this render list, so
            // a key with no markups gets an empty list that is compared like any other.
            sourceKeyMap.forEach { key, layerDef ->
                val renderList = renderListGroupsByType[key].orEmpty().map { it.second }
                if (layerDef.newFeaturesToRender(renderList)) {
                    val newFeatureCollection = FeatureCollection.fromFeatures(renderList)
                    // The cache is updated before the source is, so the next comparison is made
                    // against this collection.
                    layerDef.featureCollection = newFeatureCollection
                    val traceKey = "${key}_${layerDef.key}"
                    // Source data is changed on the main dispatcher, and traceKey goes along as
                    // the data id for this update.
                    withContext(mainDispatcher) {
                        getMarkupSource(layerDef)?.featureCollection(newFeatureCollection, traceKey)
                    }

                    val tracerName = MapTraceName.MapboxSourceDataLoaded.key + "_${key.lowercase()}"
                    // The count attribute falls back to "0" when the collection has no feature
                    // list.
                    tracer.startNewTrace(traceKey, tracerName, TraceAttribute.Count.key to (newFeatureCollection.features()?.size?.toString() ?: "0")
                    )
                    println("Logging trace metric: render geojson source for $key count:${renderList.size}")
                } else {
                    println("Logging trace metric: skipped update to $key markup layer")
                }

            }
            // The overall render trace is stopped only after every source key has been processed.
            trace?.stop()
        }

        /**
         * Matches each feature's uuid property against the highlighted ids, giving true or false;
         * with {"a", "b"}, a feature whose uuid is "a" passes and one with "c" is hidden.
         */
        fun uuidFilterExpression(highlightedMarkupUUIDs: Set<String>): Expression = if (highlightedMarkupUUIDs.isNotEmpty()) {
            Expression.all {
                match {
                    get("uuid")
                    array {
                        highlightedMarkupUUIDs.forEach {
                            literal(it)
                        }
                    }
                    literal(true)
                    literal(false)
                }
            }
        } else {
            // With an empty set the filter is always false, so a highlight layer shows no features
            // at all.
            Expression.all {
                literal(false)
            }
        }

    }

}
