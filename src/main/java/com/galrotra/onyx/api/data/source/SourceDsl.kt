/*
 * Runs the configuration block on a fresh GeoJsonSourceBuilder, then builds the node.
 */
package com.galrotra.onyx.api.data.source

fun geojsonSource(block: GeoJsonSourceBuilder.() -> Unit): SourceNode.GeoJson {
    return GeoJsonSourceBuilder().apply(block).build()
}
