/*
 * Pushes markup features into per-type map sources and keeps the filter state that layer owners
 * apply. renderFeatures groups markups by type, rewrites a source only when its source key reports
 * a changed feature set, records each markup's selection, then has every registered
 * MarkupLayerOwner reset its layer filter on the main dispatcher. Highlight filters are written
 * directly onto layer ids given to addHighlightLayerId, so those ids must be registered before
 * highlighting shows.
 */
package com.galrotra.map.onyx.components

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.galrotra.map.ContentFilter
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.components.markups.MapMarkup
import com.galrotra.map.components.markups.MarkupsComponent
import com.galrotra.map.components.markups.MarkupsComponent.MarkupLayerOwner
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.filter.FilterNode
import com.galrotra.onyx.api.data.filter.LayerFilterConfig
import com.galrotra.onyx.api.data.filter.allOf
import com.galrotra.onyx.api.data.filter.matchNothing
import java.util.concurrent.ConcurrentHashMap
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OnyxMarkupsComponent(val mapView: OnxOnyxView) : MarkupsComponent {

    private var markupFilter = ContentFilter.unfiltered()
    /**
     * Entries are only added or overwritten during rendering, never removed; a markup whose flag
     * is false is left out of selectedFilter.
     */
    private val markupsSelected = ConcurrentHashMap<String, Boolean>() // Selection state of markups by id
    private val _highlightedMarkupUUIDs = mutableSetOf<String>()

    val map: OnyxMap get() = mapView.map

    val selectedFilter: FilterNode
        get() {
            val selectedMarkups = markupsSelected.filter {  it.value }.keys
            // With selections {"a": true, "b": false} this matches uuid "a" only; with none true
            // it matches no feature rather than every feature.
            return if (selectedMarkups.isEmpty()) matchNothing()
            else allOf {
                property("uuid").oneOf(selectedMarkups)
            }
        }

    val contentFilterNode: FilterNode?
        get() {
            // An unfiltered content filter yields null, so layers get no extra content condition.
            if (markupFilter == ContentFilter.unfiltered()) return null

            val shareFilter = if (markupFilter.sharedWithMeOnly) allOf { property("isFromShare").isTrue() } else null
            val hasPhotoFilter = if (markupFilter.hasPhotoOnly) allOf { property("hasPhoto").isTrue() } else null

            // When both flags are set a feature must be shared and have a photo; when neither is
            // set the result is null.
            return if (shareFilter != null || hasPhotoFilter != null) allOf(shareFilter, hasPhotoFilter)
                else null
        }

    val highlightedMarkupUUIDs: Set<String>
        get() = _highlightedMarkupUUIDs

    private val highlightLayerIds = mutableSetOf<String>()
    private val layerOwners = mutableMapOf<String, MarkupLayerOwner>()

    private fun groupByType(features: Map<MapMarkup, Feature>): Map<String, List<Pair<MapMarkup, Feature>>> {
        // Markups whose type has no entry in MarkupSourceKey.sourceKeyMap are grouped here but
        // never rendered.
        return features.toList().groupBy { (markup, _) -> markup.type }
    }

    override suspend fun renderFeatures(renderList: Map<MapMarkup, Feature>) {
        val groupedByType: Map<String, List<Pair<MapMarkup, Feature>>> = groupByType(renderList)

        // Every known type is visited, so a type absent from renderList gets an empty list.
        MarkupSourceKey.sourceKeyMap.forEach { type, sourceKey ->
            val features = groupedByType[type].orEmpty().map { (_, feature) -> feature }

            // Skipping unchanged sets avoids re-serialising and re-uploading identical GeoJSON.
            val hasFeatureSetChanged = sourceKey.newFeaturesToRender(features)

            if (hasFeatureSetChanged) {
                val newCollection = FeatureCollection.fromFeatures(features)
                sourceKey.featureCollection = newCollection
                // Style access runs on the view's main dispatcher; a source not yet in the style
                // is skipped, though the key already holds the new collection.
                withContext(mapView.mainDispatcher) {
                    val sourceId = SourceId(sourceKey.key)
                    if (map.style.hasSource(sourceId)) {
                        val style = map.style
                        val featureCollectionJson = newCollection.toJson()
                        style.updateSourceData(sourceId, featureCollectionJson)
                    }
                }
            }
        }

        for ((markup, _) in renderList) {
            markupsSelected[markup.id] = markup.isSelected
        }

        // Runs after selection is recorded so owners rebuilding filters see the new state.
        resetAllFilters()
    }

    override fun setFilter(filter: ContentFilter) {
        markupFilter = filter
        resetAllFilters()
    }

    override fun setDisplayedMarkup(markup: MapMarkup?) {
        val type = markup?.type
        // With a markup, only the owner registered for its type is reset, given that markup's id;
        // with null every owner is reset without an id.
        if (type != null && markup != null) {
            this.layerOwners[type]?.resetMarkupLayerFilter(markup.id)
        } else {
            layerOwners.forEach { (_, owner) ->
                owner.resetMarkupLayerFilter()
            }
        }
    }

    override fun addMarkupLayerOwner(type: String, owner: MarkupLayerOwner) {
        // A later owner for the same type replaces the earlier one.
        layerOwners[type] = owner
    }

    override fun setMarkupHighlightedByUUIDS(uuids: Set<String>) {
        if (uuids.isEmpty())
            _highlightedMarkupUUIDs.clear()
        else {
            // Adding then removing leaves the set equal to uuids, e.g. {a, b} given {b, c} becomes
            // {b, c}.
            _highlightedMarkupUUIDs.addAll(uuids)
            _highlightedMarkupUUIDs.removeAll { !uuids.contains(it) }
        }
        resetHighlightFilters()
    }

    override fun addHighlightLayerId(layerId: String) {
        highlightLayerIds.add(layerId)
    }

    fun resetHighlightFilters() {
        // One filter is applied to every highlight layer; an empty set makes them show nothing.
        val filter = uuidHighlightFilter(highlightedMarkupUUIDs)
        for (layerId in highlightLayerIds) {
            map.style.setLayerFilter(
                LayerFilterConfig(
                    LayerId(layerId),
                    filter,
                    null
                )
            )
        }
    }

    override fun resetAllFilters() {
        // Launched on the view scope, so this returns at once and owners run later.
        mapView.viewScope.launch(Dispatchers.Main) {
            layerOwners.forEach { (_, owner) ->
                owner.resetMarkupLayerFilter()
            }
        }
    }

    companion object {
        fun uuidHighlightFilter(uuids: Set<String>): FilterNode {
            return if (uuids.isEmpty()) matchNothing()
            else allOf {
                property("uuid").oneOf(uuids)
            }
        }
    }
}
