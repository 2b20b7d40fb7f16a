package com.galrotra.onyx.api.data.source

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

fun SourceNode.toJson(): String = toJsonElement().toString()

/**
 * "type" is written for every variant before the per-variant keys. Optional keys are left out
 * entirely when null rather than written as JSON null.
 */
fun SourceNode.toJsonElement(): JsonElement = buildJsonObject {
    put("type", type.jsonValue)
    when (this@toJsonElement) {
        is SourceNode.Vector -> {
            // An empty tile list produces no "tiles" key rather than an empty array.
            if (tiles.isNotEmpty()) {
                putJsonArray("tiles") {
                    tiles.forEach { add(JsonPrimitive(it)) }
                }
            }
            // Zoom levels are truncated to whole numbers, e.g. 14.7 is written as 14.
            minZoom?.let { put("minzoom", it.toInt()) }
            maxZoom?.let { put("maxzoom", it.toInt()) }
            scheme?.let { put("scheme", it.jsonValue) }
            volatile?.let { put("volatile", it) }
            bounds?.let {
                putJsonArray("bounds") {
                    // Each bounds entry is widened to Double, so the array holds plain numbers
                    // whatever its element type.
                    it.forEach { add(JsonPrimitive(it.toDouble())) }
                }
            }
            promoteId?.let { put("promoteId", it) }
        }
        is SourceNode.Raster -> {
            if (tiles.isNotEmpty()) {
                putJsonArray("tiles") {
                    tiles.forEach { add(JsonPrimitive(it)) }
                }
            }
            minZoom?.let { put("minzoom", it.toInt()) }
            maxZoom?.let { put("maxzoom", it.toInt()) }
            tileSize?.let { put("tileSize", it.toInt()) }
            scheme?.let { put("scheme", it.jsonValue) }
            volatile?.let { put("volatile", it) }
            bounds?.let {
                putJsonArray("bounds") {
                    it.forEach { add(JsonPrimitive(it.toDouble())) }
                }
            }
        }
        is SourceNode.RasterDem -> {
            if (tiles.isNotEmpty()) {
                putJsonArray("tiles") {
                    tiles.forEach { add(JsonPrimitive(it)) }
                }
            }
            minZoom?.let { put("minzoom", it.toInt()) }
            maxZoom?.let { put("maxzoom", it.toInt()) }
            tileSize?.let { put("tileSize", it.toInt()) }
            // Unlike the other RasterDem fields, encoding is non-null and always written.
            put("encoding", encoding.jsonValue)
            scheme?.let { put("scheme", it.jsonValue) }
            volatile?.let { put("volatile", it) }
            bounds?.let {
                putJsonArray("bounds") {
                    it.forEach { add(JsonPrimitive(it.toDouble())) }
                }
            }
        }
        is SourceNode.GeoJson -> {
            // data holds JSON text and is embedded as parsed JSON, not as a quoted string.
            // Malformed text makes parseToJsonElement throw and aborts the whole conversion.
            data?.let { put("data", Json.parseToJsonElement(it)) }
            minZoom?.let { put("minzoom", it.toInt()) }
            maxZoom?.let { put("maxzoom", it.toInt()) }
            buffer?.let { put("buffer", it.toInt()) }
            promoteId?.let { put("promoteId", it) }
            cluster?.let { put("cluster", it) }
            clusterRadius?.let { put("clusterRadius", it.toInt()) }
            clusterMaxZoom?.let { put("clusterMaxZoom", it.toInt()) }
        }
    }
}
