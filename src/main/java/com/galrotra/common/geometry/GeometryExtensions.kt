/*
 * Converts between Android locations, Mapbox GeoJSON geometries, ONX points and lines, and encoded
 * polyline strings, and picks representative points from line and area geometries.
 */
package com.galrotra.common.geometry

import android.location.Location
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.geometry.utils.toPoint

fun Location.toPoint(): Point {
    return Point.fromLngLat(longitude, latitude)
}

@Throws(IllegalArgumentException::class)
fun Geometry.getMiddleIndexPoint(): Point? {
    val points = when (this) {
        is LineString -> coordinates()
        is MultiLineString -> coordinates().flatMap { it ?: emptyList() }
        else -> throw IllegalArgumentException("Unsupported geometry type: ${type()}")
    }.filterNotNull()
    
    // Takes the lower middle point: 5 points give lastIndex 4 and index 2, while 4 points give
    // index 1. An empty list gives -1 / 2 = 0, and getOrNull returns null.
    return points.getOrNull(points.lastIndex / 2)
}

/**
 * Dispatches on the geometry's type name and takes the first coordinate at the deepest nesting
 * level for that type. Unknown types, failed casts and empty lists yield null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> CoordinateContainer<T>.getQueryPoint(): ONXPoint? =
    when (type().toString()) {
        "Point" -> this as Point
        "MultiPolygon" -> (coordinates() as? List<List<List<Point>>>)?.firstOrNull()?.firstOrNull()?.firstOrNull()
        "MultiPoint", "LineString" -> (coordinates() as? List<Point>)?.firstOrNull()
        "Polygon", "MultiLineString" -> (coordinates() as? List<List<Point>>)?.firstOrNull()?.firstOrNull()
        else -> null
    }?.let {
        // ONXPoint takes latitude first, while GeoJSON points store longitude first.
        ONXPoint(it.latitude(), it.longitude())
    }

// Polylines use precision 5
fun String.decodePolyline(): ONXLineString = ONXLineString(PolylineUtils.decode(this, 5).map { it.toONXPoint() })

/**
 * Uses the same precision 5 as decodePolyline, so the two can read each other's strings.
 */
fun ONXLineString.encodePolyline(): String {
    return PolylineUtils.encode(points.map { it.toPoint() }, 5)
}
