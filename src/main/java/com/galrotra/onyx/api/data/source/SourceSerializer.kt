/*
 * Turns a SourceNode into a JSON object by first writing the shared "type" key and then the keys
 * of its subtype, and toJson renders that object as a string. Optional fields that are null are
 * left out rather than written as JSON null, and an empty tiles list is left out the same way.
 * Keys appear in the order they are put.
 */
package com.galrotra.onyx.api.data.source

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Builds the element first and prints it through toString, so any exception from toJsonElement
 * reaches the caller of toJson.
 */
fun SourceNode.toJson(): String = toJsonElement().toString()

fun SourceNode.toJsonElement(): JsonElement = buildJsonObject {
    put("type", type.jsonValue)
    when (this@toJsonElement) {
        is SourceNode.Vector -> {
            // The tiles key appears only when there is at least one entry; an empty list writes
            // nothing, not an empty array.
            if (tiles.isNotEmpty()) {
                putJsonArray("tiles") {
                    tiles.forEach { add(JsonPrimitive(it)) }
                }
            }
            minZoom?.let { put("minzoom", it) }
            maxZoom?.let { put("maxzoom", it) }
            scheme?.let { put("scheme", it.jsonValue) }
            volatile?.let { put("volatile", it) }
            // Each bounds value becomes one array element, in list order.
            bounds?.let {
                putJsonArray("bounds") {
                    it.forEach { add(JsonPrimitive(it)) }
                }
            }
            // Of the three tiled branches, only Vector writes promoteId; Raster and RasterDem
            // never do.
            promoteId?.let { put("promoteId", it) }
        }
        is SourceNode.Raster -> {
            if (tiles.isNotEmpty()) {
                putJsonArray("tiles") {
                    tiles.forEach { add(JsonPrimitive(it)) }
                }
            }
            minZoom?.let { put("minzoom", it) }
            maxZoom?.let { put("maxzoom", it) }
            tileSize?.let { put("tileSize", it) }
            scheme?.let { put("scheme", it.jsonValue) }
            volatile?.let { put("volatile", it) }
            bounds?.let {
                putJsonArray("bounds") {
                    it.forEach { add(JsonPrimitive(it)) }
                }
            }
        }
        is SourceNode.RasterDem -> {
            if (tiles.isNotEmpty()) {
                putJsonArray("tiles") {
                    tiles.forEach { add(JsonPrimitive(it)) }
                }
            }
            minZoom?.let { put("minzoom", it) }
            maxZoom?.let { put("maxzoom", it) }
            tileSize?.let { put("tileSize", it) }
            // Unlike the nullable fields around it, encoding is written for every RasterDem node.
            put("encoding", encoding.jsonValue)
            scheme?.let { put("scheme", it.jsonValue) }
            volatile?.let { put("volatile", it) }
            bounds?.let {
                putJsonArray("bounds") {
                    it.forEach { add(JsonPrimitive(it)) }
                }
            }
        }
        is SourceNode.GeoJson -> {
            // data holds JSON text that is parsed and embedded as a nested element, not as a
            // quoted string; malformed text makes parseToJsonElement throw, which fails the whole
            // serialization.
            data?.let { put("data", Json.parseToJsonElement(it)) }
            minZoom?.let { put("minzoom", it) }
            maxZoom?.let { put("maxzoom", it) }
            buffer?.let { put("buffer", it) }
            promoteId?.let { put("promoteId", it) }
            cluster?.let { put("cluster", it) }
            clusterRadius?.let { put("clusterRadius", it) }
            clusterMaxZoom?.let { put("clusterMaxZoom", it) }
        }
    }
}
