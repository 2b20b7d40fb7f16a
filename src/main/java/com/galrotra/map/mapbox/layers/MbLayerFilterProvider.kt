package com.galrotra.map.mapbox.layers

import com.galrotra.map.plugins.ActiveLayerFilter
import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * The Mapbox map's counterpart of OnyxLayerFilterProvider: the filter a style layer gets from the
 * user's filters, derived from the layer's current filter; null leaves the layer as it is.
 */
interface MbLayerFilterProvider : ActiveLayerFilter {
    fun filterForLayer(layerId: String, currentExpression: Expression?): Expression?
}
