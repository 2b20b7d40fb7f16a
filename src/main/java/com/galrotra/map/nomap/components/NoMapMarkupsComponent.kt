/*
 * Ignores every markup request. Layer registration, filters, UUID highlighting, the displayed
 * markup and feature rendering all return without effect, and no owners or layer ids are kept.
 */
package com.galrotra.map.nomap.components

import com.mapbox.geojson.Feature
import com.galrotra.map.ContentFilter
import com.galrotra.map.components.markups.MapMarkup
import com.galrotra.map.components.markups.MarkupsComponent

/**
 * No-op markups component.
 * Markup features (drawing, filtering, highlighting) are simply ignored.
 */
internal class NoMapMarkupsComponent : MarkupsComponent {
    override fun addHighlightLayerId(layerId: String) = Unit

    override fun addMarkupLayerOwner(
        type: String,
        owner: MarkupsComponent.MarkupLayerOwner,
    ) = Unit

    override fun setFilter(filter: ContentFilter) = Unit

    override fun setMarkupHighlightedByUUIDS(uuids: Set<String>) = Unit

    override fun resetAllFilters() = Unit

    override fun setDisplayedMarkup(markup: MapMarkup?) = Unit

    /**
     * Completes without suspending and draws none of the given features, even when the map is
     * non-empty.
     */
    override suspend fun renderFeatures(renderList: Map<MapMarkup, Feature>) = Unit
}
