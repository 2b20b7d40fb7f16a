package com.galrotra.search.response

import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXPoint
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Reads an Esri polyline, {"paths": [[[x, y], ...], ...]} (feature-query results), as one line through its paths' points. */
class ONXLineStringDeserializer : JsonDeserializer<ONXLineString> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ONXLineString =
        ONXLineString(json.asJsonObject.getAsJsonArray("paths").flatMap { esriPoints(it.asJsonArray) })
}

/** The [x, y] pairs of an Esri path or ring as points. */
internal fun esriPoints(path: JsonArray): List<ONXPoint> =
    path.map { it.asJsonArray.let { xy -> ONXPoint(xy[1].asDouble, xy[0].asDouble) } }
