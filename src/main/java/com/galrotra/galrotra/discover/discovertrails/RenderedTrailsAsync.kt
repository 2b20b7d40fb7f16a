/*
 * Returns the trail features rendered within the given map bounds, or an empty list while the view
 * model is hosted in a feature-query fragment.
 */
package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.discover.discovertrails.model.FeatureItem

internal suspend fun DiscoverTrailsViewModel.renderedTrailsAsync(mapBounds: ONXPoint): List<FeatureItem> {
    return if (state.value.isHostedInFeatureQueryFragment) {
        emptyList()
    } else {
        val currentPlaces = fetchRenderedTrails(mapBounds)
        currentPlaces
    }
}
