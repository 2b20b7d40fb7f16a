package com.galrotra.galrotra.basemaps.v2.vector

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads the identifiers object, `{"<basemap layer info name>": "<vector layer id>", ...}`. Entries
 * whose id is not a string or number are skipped.
 */
class VectorBasemapIdentifierDeserializer : JsonDeserializer<VectorBasemapIdentifierResponse> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): VectorBasemapIdentifierResponse {
        if (json == null || !json.isJsonObject) throw JsonParseException("Vector basemap identifiers are an object: $json")
        val identifiers = json.asJsonObject.entrySet()
            .filter { (_, id) -> id.isJsonPrimitive }
            .associate { (name, id) -> name to id.asString }
        return VectorBasemapIdentifierResponse(identifiers)
    }
}
