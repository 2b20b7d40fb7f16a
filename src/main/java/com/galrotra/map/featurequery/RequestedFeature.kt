package com.galrotra.map.featurequery

import com.mapbox.geojson.Feature

/**
 * state is private but still part of equals, hashCode and toString.
 */
data class RequestedFeature(
    val feature: Feature,
    val source: String,
    val sourceLayer: String?,
    private val state: Any,
    val layerId: String?
)
