/*
 * Converts layer-management stylesheet sources and layers into JSON strings with
 * kotlinx.serialization's object builder. Required fields are always written. Nullable fields are
 * written only when non-null, so absent values are left out rather than emitted as null. Nested
 * org.json values such as data, layout, paint and filter are carried across by the two
 * toJsonElement helpers.
 */
package com.galrotra.map.onyx.layers

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

import galrotra.layermanagementservice.api.data.StylesheetLayer
import galrotra.layermanagementservice.api.data.StylesheetSource

import org.json.JSONArray
import org.json.JSONObject

fun StylesheetSource.toJson(): String =
    buildJsonObject {
        put("name", name)
        put("type", type)
        minZoom?.let { put("minZoom", it) }
        maxZoom?.let { put("maxZoom", it) }
        // Each tile string becomes a JSON string element, so an empty list still produces an empty
        // "tiles" array.
        tiles?.let { putJsonArray("tiles") { it.forEach { add(JsonPrimitive(it)) } } }
        url?.let { put("url", it) }
        tileSize?.let { put("tileSize", it) }
        promoteId?.let { put("promoteId", it) }
        data?.let { put("data", it.toJsonElement()) }
        encoding?.let { put("encoding", it) }
    }.toString()

fun StylesheetLayer.toJson(): String =
    buildJsonObject {
        put("stylesheetLayerId", stylesheetLayerId)
        put("type", type)
        put("drawOrder", drawOrder)
        source?.let { put("source", it) }
        sourceLayer?.let { put("sourceLayer", it) }
        minZoom?.let { put("minZoom", it) }
        maxZoom?.let { put("maxZoom", it) }
        layout?.let { put("layout", it.toJsonElement()) }
        paint?.let { put("paint", it.toJsonElement()) }
        filter?.let { put("filter", it.toJsonElement()) }
        userLayerFilterId?.let { put("userLayerFilterId", it) }
        // Written unconditionally, unlike the optional fields around it.
        put("availableOffline", availableOffline)
        onUserLayerIds?.let { putJsonArray("onUserLayerIds") { it.forEach { add(JsonPrimitive(it)) } } }
    }.toString()

/**
 * Prints the object to text and parses it back, so the returned element is a separate immutable
 * tree. Later changes to the JSONObject do not affect it.
 */
fun JSONObject.toJsonElement(): JsonElement {
    return Json.parseToJsonElement(this.toString())
}

fun JSONArray.toJsonElement(): JsonElement {
    return Json.parseToJsonElement(this.toString())
}
