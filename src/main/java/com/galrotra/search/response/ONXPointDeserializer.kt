package com.galrotra.search.response

import com.galrotra.geometry.ONXPoint
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a point given either as GeoJSON coordinates, [longitude, latitude], or as an Esri point
 * object, {"x": longitude, "y": latitude} (feature-query results).
 */
class ONXPointDeserializer : JsonDeserializer<ONXPoint> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ONXPoint =
        if (json.isJsonArray) {
            val array = json.asJsonArray
            ONXPoint(array[1].asDouble, array[0].asDouble)
        } else {
            val point = json.asJsonObject
            ONXPoint(point["y"].asDouble, point["x"].asDouble)
        }
}
