/*
 * Converts Mapbox query results into RequestedFeature values, copying feature data and attaching
 * the given layer id.
 */
package com.galrotra.map.mapbox

import com.mapbox.maps.QueriedFeature
import com.galrotra.map.featurequery.RequestedFeature

internal fun QueriedFeature.toRequestedFeature(layerId: String?): RequestedFeature {
    return RequestedFeature(
        feature = feature,
        source = source,
        sourceLayer = sourceLayer,
        state = state,
        layerId = layerId
    )
}

/**
 * Each result gets the same layerId, which defaults to null.
 */
internal fun List<QueriedFeature>.toRequestedFeatures(layerId: String? = null): List<RequestedFeature> {
    return map { it.toRequestedFeature(layerId) }
}
