/*
 * Maps each spatial-k geometry subclass to its GeoJSON type name. The when expression has no else
 * branch, so it compiles only because these branches cover every Geometry subtype the compiler
 * knows.
 */
package com.galrotra.map.onyx.data

import org.maplibre.spatialk.geojson.Geometry
import org.maplibre.spatialk.geojson.GeometryCollection
import org.maplibre.spatialk.geojson.LineString
import org.maplibre.spatialk.geojson.MultiLineString
import org.maplibre.spatialk.geojson.MultiPoint
import org.maplibre.spatialk.geojson.MultiPolygon
import org.maplibre.spatialk.geojson.Point
import org.maplibre.spatialk.geojson.Polygon

val Geometry.type: String
    get() = when(this) {
        is Point -> "Point"
        is MultiPoint -> "MultiPoint"
        is LineString -> "LineString"
        is MultiLineString -> "MultiLineString"
        is Polygon -> "Polygon"
        is MultiPolygon -> "MultiPolygon"
        is GeometryCollection<*> -> "GeometryCollection"
    }
