package com.galrotra.search.response

import com.galrotra.geometry.ONXPolygon
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Reads an Esri polygon, {"rings": [[[x, y], ...], ...]} (feature-query results), as its outer (first) ring. */
class ONXPolygonDeserializer : JsonDeserializer<ONXPolygon> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ONXPolygon =
        ONXPolygon(json.asJsonObject.getAsJsonArray("rings").firstOrNull()?.let { esriPoints(it.asJsonArray) }.orEmpty())
}
