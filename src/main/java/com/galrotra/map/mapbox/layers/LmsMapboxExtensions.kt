/*
 * Converts layer-management stylesheet sources and layers into Mapbox bindgen Value maps keyed by
 * Mapbox style property names such as "minzoom" and "source-layer". Each optional field is written
 * only when it is non-null, so absent properties are left out of the map rather than set to null.
 * JSON-typed fields are turned into a string and reparsed with Value.fromJson. If that parse
 * fails, the key is still written, holding a null Value. The two functions share no state and can
 * be called in any order.
 */
package com.galrotra.map.mapbox.layers

import com.mapbox.bindgen.Value
import galrotra.layermanagementservice.api.data.StylesheetLayer
import galrotra.layermanagementservice.api.data.StylesheetSource
import org.json.JSONArray
import org.json.JSONObject

fun StylesheetSource.toValueMap(): Value {
    return Value.valueOf(hashMapOf<String, Value>().apply {
        put("type", Value.valueOf(type))
        // Zoom bounds are stored as Long values; if the field carries a fraction, toLong drops it,
        // so 3.7 would become 3.
        minZoom?.let { put("minzoom", Value.valueOf(it.toLong())) }
        maxZoom?.let { put("maxzoom", Value.valueOf(it.toLong())) }
        // Each tile URL string is wrapped in its own Value, which gives a Value list.
        tiles?.let { put("tiles", Value.valueOf(it.map { url -> Value.valueOf(url) })) }
        tileSize?.let { put("tileSize", Value.valueOf(it.toLong())) }
        promoteId?.let {
            put(
                "promoteId",
                Value.valueOf(it)
            )
        }
        data?.let {
            put(
                "data",
                Value.fromJson(it.toString())
                    .getValueOrElse {
                        // The "data" key is kept even when the JSON does not parse; it then holds
                        // a null Value instead of being omitted.
                        Value.nullValue()
                    }
            )
        }
        encoding?.let { put("encoding", Value.valueOf(it)) }
    })
}

/**
 * "id" and "type" are always present. Source, zoom, layout, paint and filter are added only when
 * set.
 */
fun StylesheetLayer.toValueMap(): Value {
    return Value.valueOf(hashMapOf<String, Value>().apply {
        put("id", Value.valueOf(stylesheetLayerId))
        put("type", Value.valueOf(type))
        source?.let { put("source", Value.valueOf(it)) }
        sourceLayer?.let { put("source-layer", Value.valueOf(it)) }
        minZoom?.let { put("minzoom", Value.valueOf(it.toLong())) }
        maxZoom?.let { put("maxzoom", Value.valueOf(it.toLong())) }
        layout?.let {
            put(
                "layout",
                Value.fromJson(it.toString())
                    .getValueOrElse {
                        // The same parse fallback applies to paint and filter below.
                        Value.nullValue()
                    }
            )
        }
        paint?.let {
            put(
                "paint",
                Value.fromJson(it.toString())
                    .getValueOrElse {
                        Value.nullValue()
                    }
            )
        }
        filter?.let {
            put(
                "filter",
                Value.fromJson(it.toString())
                    .getValueOrElse {
                        Value.nullValue()
                    }
            )
        }
    })

}
