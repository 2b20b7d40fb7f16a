/*
 * Converts between the ONX geometry types and Mapbox GeoJSON geometries, and between ONX points
 * and Android Location. ONX polygon point lists are treated as open rings: the first point is
 * appended when building a Mapbox polygon, and a repeated closing point is dropped when reading
 * one back. boundingBox builds on extractCoordinates and takes the minimum and maximum longitude
 * and latitude over the flattened points.
 */
package com.galrotra.geometry.utils

import android.location.Location
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.galrotra.geometry.ONXAdjustedEnvelope
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXGeometry
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXMultiLineString
import com.galrotra.geometry.ONXMultiPolygon
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon

fun ONXPoint.toPoint(): Point = Point.fromLngLat(longitude, latitude)

fun List<ONXPoint>.toPointList(): List<Point> = map { it.toPoint() }

fun ONXPolygon.toMapboxPolygon(): Polygon {
    val points = points.toPointList()
    // first() throws NoSuchElementException when the polygon has no points.
    val first = points.first()
    // Close the ring by repeating the first point at the end.
    val closedPoints = points.toMutableList().apply {
        add(first)
    }
    return Polygon.fromLngLats(listOf(closedPoints))
}

/**
 * toLong truncates altitude to a whole number, and a NaN altitude becomes 0.
 */
fun Point.toONXPoint(): ONXPoint = ONXPoint(
    longitude = longitude(),
    latitude = latitude(),
    altitude = altitude().toLong(),
)

fun Location.toONXPoint(): ONXPoint = ONXPoint(
    longitude = longitude,
    latitude = latitude,
    altitude = altitude.toLong(),
)

/**
 * Only a two-element array converts; any other size, including empty, yields null.
 */
fun DoubleArray.toONXPoint(): ONXPoint? = if (size == 2) {
    ONXPoint(first(), last())
} else {
    null
}

fun ONXPoint.toLocation(): Location =
    Location("conversion").apply {
        longitude = this@toLocation.longitude
        latitude = this@toLocation.latitude
        // A null altitude is written as 0.0, because Location altitude is a non-null Double.
        altitude = this@toLocation.altitude?.toDouble() ?: 0.0
    }

fun Geometry.toONXGeometry(): ONXGeometry? {
    // Polygons keep only their outer ring, so a closed ring A,B,C,A becomes A,B,C while a
    // one-point ring is kept as is. Geometry types not listed here yield null.
    return when (this) {
        is Point -> ONXPoint(
            longitude = longitude(),
            latitude = latitude(),
            altitude = altitude().toLong(),
        )
        is LineString -> ONXLineString(coordinates().map {
            it.toONXGeometry() as ONXPoint
        })
        is MultiLineString -> ONXMultiLineString(
            coordinates().map { line ->
                ONXLineString(line?.mapNotNull { point -> point?.toONXGeometry() as? ONXPoint }.orEmpty())
            },
        )
        is Polygon -> outer()?.let { polygon ->
            ONXPolygon(
                polygon.coordinates().let { if (it.size > 1 && it.first() == it.last()) it.dropLast(1) else it }
                    .map { it.toONXGeometry() as ONXPoint },
            )
        }
        is MultiPolygon -> {
            // The converted polygons keep only outer rings, and any that fail conversion are
            // dropped. Every ring's points are also passed separately.
            ONXMultiPolygon(
                polygons().mapNotNull { it?.toONXGeometry() as? ONXPolygon },
                coordinates().map { polygon -> polygon.map { ring -> ring.map { it.toONXPoint() } } },
            )
        }
        else -> null
    }
}

/**
 * Envelopes have no Mapbox counterpart and return null, while a bounding box is converted through
 * its polygon form.
 */
fun ONXGeometry.toGeometry(): Geometry? {
    return when (this) {

        is ONXPoint -> toPoint()

        is ONXEnvelope,
        is ONXAdjustedEnvelope,
        -> null

        is ONXLineString -> LineString.fromLngLats(points.toPointList())

        is ONXMultiLineString -> MultiLineString.fromLineStrings(
            lines.map { LineString.fromLngLats(it.points.toPointList()) },
        )

        is ONXPolygon -> toMapboxPolygon()

        is ONXBoundingBox -> toPolygon().toMapboxPolygon()

        is ONXMultiPolygon -> MultiPolygon.fromPolygons(
            polygons.map { it.toMapboxPolygon() },
        )
    }
}

/**
 * For polygons only outer-ring points are returned, including the repeated closing point.
 */
fun Geometry.extractCoordinates(): List<ONXPoint>? = when (this) {
    is Point -> listOf(toONXPoint())

    is LineString -> coordinates().map { it.toONXPoint() }

    is MultiLineString -> coordinates().flatMap { ls ->
        ls.map { it.toONXPoint() }
    }

    is Polygon -> outer()?.coordinates()?.map { it.toONXPoint() }

    is MultiPolygon -> polygons().flatMap { poly ->
        poly.outer()?.coordinates()?.map { it.toONXPoint() }.orEmpty()
    }

    else -> null
}

fun Geometry.boundingBox(): ONXEnvelope? {

    // An empty or unsupported geometry returns null here before minOf could throw on an empty
    // list.
    val points = extractCoordinates()
        ?.takeIf { it.isNotEmpty() }
        ?: return null

    val minLon = points.minOf { it.longitude }
    val maxLon = points.maxOf { it.longitude }
    val minLat = points.minOf { it.latitude }
    val maxLat = points.maxOf { it.latitude }

    // pt1 holds both minimums and pt2 both maximums, so points (10,5) and (2,8) give pt1 (2,5) and
    // pt2 (10,8).
    return ONXEnvelope(
        pt1 = ONXPoint(longitude = minLon, latitude = minLat),
        pt2 = ONXPoint(longitude = maxLon, latitude = maxLat),
    )
}
