/*
 * Streams a GeoJSON string through Gson's JsonReader to build one of two reduced JsonObjects
 * without first parsing the whole document into a tree. One keeps the top-level type and
 * properties minus point_intervals; the other keeps only the geometry.
 */
package com.galrotra.galrotra.markups

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader

import java.io.StringReader

/**
 * Parses out point_intervals when needed.
 */

private const val JS_POINT_INTERVALS = "point_intervals"

object GeoJsonStreamParser {
    /**
     * Top-level keys other than properties and type, including geometry, are skipped unparsed; a
     * type value that is not a JSON string makes nextString throw.
     */
    fun noGeometryGeoJsonStreamParser(geoJson: String): JsonObject {
        val reader = JsonReader(StringReader(geoJson))
        val result = JsonObject()

        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (name == "properties") {
                val nested = JsonObject()
                reader.beginObject()
                while (reader.hasNext()) {
                    val nestedName = reader.nextName()
                    if (nestedName == JS_POINT_INTERVALS) {
                        // skipValue drops the whole point_intervals value, however deeply it is
                        // nested.
                        reader.skipValue()
                    } else {
                        nested.add(nestedName, JsonParser.parseReader(reader))
                    }
                }
                reader.endObject()
                result.add("properties", nested)
            } else {
                if (name == "type")
                    result.addProperty(name, reader.nextString())
                else
                    reader.skipValue()
            }
        }
        return result
    }

    fun onlyGeometryGeoJsonStreamParser(geoJson: String): JsonObject {
        val reader = JsonReader(StringReader(geoJson))
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns at the first geometry key, so later keys are never read; with no geometry
            // key the result is an empty object.
            if (reader.nextName() == "geometry") {
                return JsonParser.parseReader(reader).asJsonObject
            } else {
                reader.skipValue()
            }
        }
        return JsonObject()
    }
}
