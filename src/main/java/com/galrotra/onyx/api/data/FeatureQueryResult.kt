package com.galrotra.onyx.api.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import org.maplibre.spatialk.geojson.Geometry

/**
 * One rendered feature returned by a feature query, as the engine serializes it: where it came from,
 * its geometry and its (scalar) properties.
 */
@Serializable
data class FeatureQueryResult(
    val id: String? = null,
    val source: String? = null,
    val sourceLayer: String? = null,
    val layer: String? = null,
    val geometry: Geometry,
    val properties: Map<String, JsonPrimitive>? = null,
)
