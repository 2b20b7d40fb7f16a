/*
 * Reads and writes a GeoJSON Point as a Mapbox Point, accepting only the "Point" type and
 * rejecting any other geometry with an IllegalStateException.
 */
package com.galrotra.core.supergraph.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.mapbox.geojson.Point

@Suppress("UNCHECKED_CAST")
val pointAdapter: Adapter<Point> = object : Adapter<Point> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Point {
        val valueMap = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>
        return when (valueMap["type"]) {
            "Point" -> {
                // The first two numbers are longitude then latitude, so [2.35, 48.85] gives
                // longitude 2.35 and latitude 48.85. Extra values are dropped, and a shorter list
                // throws IndexOutOfBoundsException.
                val coordinates = valueMap["coordinates"] as List<Number>
                Point.fromLngLat(coordinates[0].toDouble(), coordinates[1].toDouble())
            }

            else -> throw IllegalStateException("unsupported geometry type in pointAdapter ${valueMap["type"]}")
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Point,
    ) {
        when (value.type()) {
            "Point" -> {
                // The list from Point.coordinates() becomes the "coordinates" array of the written
                // object, next to a fixed "type" of "Point".
                val valueMap = value.run {
                    mapOf(
                        "type" to "Point",
                        "coordinates" to coordinates(),
                    )
                }
                AnyAdapter.toJson(writer, customScalarAdapters, valueMap)
            }

            else -> throw IllegalStateException("unsupported geometry type: ${value.type()}")
        }
    }
}
