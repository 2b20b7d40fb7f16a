package com.galrotra.map.components.markups

import com.mapbox.geojson.Feature
import com.galrotra.map.ContentFilter
import com.galrotra.map.plugins.MapEntity

interface MarkupsComponent : MapEntity {

    /**
     * Add a group to filter by when displaying markups
     */
    fun setFilter(filter: ContentFilter)

    /**
     * Identify markups that should be highlighted
     */
    fun setMarkupHighlightedByUUIDS(uuids: Set<String>)

    /**
     * The map layer ids that highlights should be applied to
     */
    fun addHighlightLayerId(layerId: String)

    /**
     * Enable the ability to filter markup for the layer type
     */
    fun addMarkupLayerOwner(type: String, owner: MarkupLayerOwner)

    /**
     * Set the markup that should be displayed on the map
     */
    fun setDisplayedMarkup(markup: MapMarkup?)

    /**
     * Each markup maps to the feature drawn for it; it suspends, so call it from a coroutine.
     */
    suspend fun renderFeatures(renderList: Map<MapMarkup, Feature>)

    /**
     * Remove all attached filters from the map
     */
    fun resetAllFilters()

    /**
     * Lets the layer for one markup type clear its filter; uuid defaults to null.
     */
    interface MarkupLayerOwner {
        fun resetMarkupLayerFilter(
            uuid: String? = null
        )
    }
}
