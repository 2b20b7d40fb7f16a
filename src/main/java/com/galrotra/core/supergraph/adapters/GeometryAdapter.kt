/*
 * Maps GeoJSON geometry objects between Apollo's JSON stream and Mapbox Geometry types. The main
 * adapter reads the value as a generic map, turns it back into a JSON string with Gson and lets
 * the Mapbox class chosen by the "type" field parse it. Writing goes the other way through
 * Geometry.toJson. The older adapter builds Points, LineStrings and Polygons by hand from the
 * coordinate arrays and supports only those three types.
 */
package com.galrotra.core.supergraph.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

val geometryAdapter: Adapter<Geometry> = object : Adapter<Geometry> {
    private val gson: Gson = Gson()

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Geometry {
        // AnyAdapter returns the JSON value as plain Kotlin objects, so a value that is not a JSON
        // object fails this cast with a ClassCastException.
        val valueMap = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>
        // The token passes the map type to Gson, so the untyped map is serialized as a JSON
        // object.
        val mapType = object : TypeToken<Map<*, *>>() {}.type
        // Dispatches on the GeoJSON "type" member, and any other value, including a missing one,
        // throws IllegalStateException.
        return when (valueMap["type"]) {
            "Point" -> Point.fromJson(gson.toJson(valueMap, mapType))
            "MultiPoint" -> MultiPoint.fromJson(gson.toJson(valueMap, mapType))
            "LineString" -> LineString.fromJson(gson.toJson(valueMap, mapType))
            "MultiLineString" -> MultiLineString.fromJson(gson.toJson(valueMap, mapType))
            "Polygon" -> Polygon.fromJson(gson.toJson(valueMap, mapType))
            "MultiPolygon" -> MultiPolygon.fromJson(gson.toJson(valueMap, mapType))
            "GeometryCollection" -> GeometryCollection.fromJson(gson.toJson(valueMap, mapType))
            else -> throw IllegalStateException(
                "unsupported geometry type in geometryAdapter ${valueMap["type"]}",
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Geometry,
    ) {
        // Gson decodes the Mapbox JSON string into a map, where JSON numbers become Double, before
        // AnyAdapter writes it out as a JSON object.
        val valueMap: Map<*, *> = gson.fromJson(value.toJson(), Map::class.java)
        AnyAdapter.toJson(writer, customScalarAdapters, valueMap)
    }
}

/**
 * Hand-written variant that handles only Point, LineString and Polygon. The unchecked casts are
 * not verified until elements are used, so an array of the wrong shape fails later with a
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
val geometryAdapterOld: Adapter<Geometry> = object : Adapter<Geometry> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Geometry {
        val valueMap = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>
        return when (valueMap["type"]) {
            "Point" -> {
                val coordinates = valueMap["coordinates"] as List<Number>
                // Index 0 is longitude and index 1 is latitude, so [12.5, 41.9] yields a Point at
                // longitude 12.5, latitude 41.9. Further entries are ignored, and fewer than two
                // throw IndexOutOfBoundsException.
                return Point.fromLngLat(coordinates[0].toDouble(), coordinates[1].toDouble())
            }

            "LineString" -> {
                val coordinates =
                    valueMap["coordinates"] as List<List<Number>>
                val coordinatesList = coordinates.map { Point.fromLngLat(it[0].toDouble(), it[1].toDouble()) }
                return LineString.fromLngLats(coordinatesList)
            }

            "Polygon" -> {
                val coordinates =
                    valueMap["coordinates"] as List<List<List<Number>>>
                // Each inner list is one ring of the polygon, converted point by point.
                val coordinatesList = coordinates.map { path ->
                    path.map { point -> Point.fromLngLat(point[0].toDouble(), point[1].toDouble()) }
                }
                return Polygon.fromLngLats(coordinatesList)
            }

            else -> throw java.lang.IllegalStateException("unsupported geometry type in geometryAdapter ${valueMap["type"]}")
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Geometry,
    ) {
        // Writing mirrors reading: only the same three types are supported, and coordinates come
        // from the lists returned by Point.coordinates().
        when (value.type()) {
            "Point" -> {
                val pointValue = (value as Point).run { coordinates() }
                val valueMap = mapOf(
                    "type" to "Point",
                    "coordinates" to pointValue,
                )
                AnyAdapter.toJson(writer, customScalarAdapters, valueMap)
            }

            "LineString" -> {
                val lineString = (value as LineString).run {
                    coordinates().map { it.coordinates() }
                }
                val valueMap =
                    mapOf(
                        "type" to "LineString",
                        "coordinates" to lineString,
                    )
                AnyAdapter.toJson(writer, customScalarAdapters, valueMap)
            }

            "Polygon" -> {
                val lineStringList = (value as Polygon).run {
                    coordinates().map { linestring -> linestring.map { it.coordinates() } }
                }
                val valueMap =
                    mapOf(
                        "type" to "Polygon",
                        "coordinates" to lineStringList,
                    )
                AnyAdapter.toJson(writer, customScalarAdapters, valueMap)
            }

            else -> throw java.lang.IllegalStateException("unsupported geometry type: ${value.type()}")
        }
    }
}
