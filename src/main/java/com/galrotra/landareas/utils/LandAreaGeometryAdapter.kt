package com.galrotra.landareas.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.gson.GeometryGeoJson
import java.lang.reflect.Type

/**
 * Writes a GeoJSON [Geometry] as its GeoJSON object and reads it back by its "type" member, which
 * Gson's reflection cannot do for the abstract Geometry type.
 */
internal class LandAreaGeometryAdapter : JsonSerializer<Geometry>, JsonDeserializer<Geometry> {
    override fun serialize(src: Geometry, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonParser.parseString(src.toJson())

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Geometry =
        GeometryGeoJson.fromJson(json.toString())
}
