/*
 * Turns a LayerNode into a style-layer JSON object, renaming fields to their JSON keys and
 * converting filters and expressions through their own toJsonElement functions; toJson returns the
 * result as a string.
 */
package com.galrotra.onyx.api.data.layer

import com.galrotra.onyx.api.data.expression.toJsonElement
import com.galrotra.onyx.api.data.filter.toJsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

fun LayerNode.toJson(): String = toJsonElement().toString()

internal fun LayerNode.toJsonElement(): JsonObject = buildJsonObject {
    put("id", id)
    put("type", type.jsonValue)
    // Null fields are left out rather than written as JSON null.
    source?.let { put("source", it) }
    sourceLayer?.let { put("source-layer", it) }
    minZoom?.let { put("minzoom", it) }
    maxZoom?.let { put("maxzoom", it) }
    filter?.let { put("filter", it.toJsonElement()) }
    // Empty maps are left out, so a layer that sets only a paint color gets no layout or effect
    // key.
    if (layout.isNotEmpty()) put("layout", buildJsonObject {
        layout.forEach { (key, expr) -> put(key, expr.toJsonElement()) }
    })
    if (paint.isNotEmpty()) put("paint", buildJsonObject {
        paint.forEach { (key, expr) -> put(key, expr.toJsonElement()) }
    })
    if (effect.isNotEmpty()) put("effect", buildJsonObject {
        effect.forEach { (key, expr) -> put(key, expr.toJsonElement()) }
    })
}
