package com.galrotra.map.onyx.plugins

import com.galrotra.map.plugins.ActiveLayerFilter
import com.galrotra.onyx.api.data.filter.FilterNode

/**
 * Delivers filters for layers, performing additional transformations on the
 * incoming filter.
 */
interface OnyxLayerFilterProvider : ActiveLayerFilter {

    /**
     * Returns the filter to apply to layerId, derived from currentFilter; null leaves the layer as it is.
     */
    fun filterForLayer(layerId: String, currentFilter: FilterNode?): FilterNode?
}
