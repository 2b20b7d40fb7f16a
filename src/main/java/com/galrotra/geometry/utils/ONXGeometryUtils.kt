@file:JvmName("ONXGeometryUtils")

package com.galrotra.geometry.utils

import com.galrotra.geometry.CoordinateFormat
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXGeometry
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.mapbox.geojson.utils.PolylineUtils
import java.util.Locale
import kotlin.math.abs

fun toRadians(degrees: Double): Double = Math.toRadians(degrees)

fun toDegrees(radians: Double): Double = Math.toDegrees(radians)

/** The envelope's four corners counter-clockwise from the lower left, as an open ring. */
fun ONXEnvelope.toONXPolygon(): ONXPolygon = ONXPolygon(listOf(lowerLeft, lowerRight, upperRight, upperLeft))

/** The envelope around every point of the geometry. */
fun ONXGeometry.getBoundingBox(): ONXEnvelope = toBoundingBox().let {
    ONXEnvelope(ONXPoint(it.bottom, it.left), ONXPoint(it.top, it.right))
}

/** The center of the geometry's bounding box. */
@JvmName("getCentroidOf")
fun ONXGeometry.getCentroid(): ONXPoint = getBoundingBox().center

fun getCentroid(geometry: ONXGeometry): ONXPoint = geometry.getCentroid()

/** The point halfway between this point and [other] in latitude and longitude. */
@JvmName("findMiddleONXPointOf")
fun ONXPoint.findMiddleONXPoint(other: ONXPoint): ONXPoint =
    ONXPoint((latitude + other.latitude) / 2, (longitude + other.longitude) / 2)

fun findMiddleONXPoint(first: ONXPoint, second: ONXPoint): ONXPoint = first.findMiddleONXPoint(second)

/** Great-circle distance to [other], in kilometres. */
@JvmName("getDistanceBetweenInKMOf")
fun ONXPoint.getDistanceBetweenInKM(other: ONXPoint): Double = distanceTo(other) / 1_000.0

fun getDistanceBetweenInKM(first: ONXPoint, second: ONXPoint): Double = first.getDistanceBetweenInKM(second)

/** The polygon's ring, closed, as an encoded polyline (precision 5). */
fun ONXPolygon.toPolyline(): String {
    val ring = points.map { it.toPoint() }
    return PolylineUtils.encode(if (ring.isEmpty()) ring else ring + ring.first(), 5)
}

/** "latitude,longitude", e.g. "45.5,-110.2". */
fun ONXPoint.toCoordString(): String = "$latitude,$longitude"

/**
 * Of [candidates], the polygon whose bounding box overlaps this geometry's the most; null when
 * none overlaps.
 */
fun ONXGeometry.getLargestOverlappingPolygon(candidates: List<ONXPolygon>): ONXPolygon? {
    val box = toBoundingBox()
    return candidates
        .map { it to it.toBoundingBox() }
        .filter { (_, other) -> other.intersects(box) }
        .maxByOrNull { (_, other) ->
            (minOf(box.top, other.top) - maxOf(box.bottom, other.bottom)) *
                (minOf(box.right, other.right) - maxOf(box.left, other.left))
        }?.first
}

/** The point as text in [format], on one line, with the degree symbol when [includeSymbol]. */
fun ONXPoint.displayInFormat(includeSymbol: Boolean = true, format: CoordinateFormat): String {
    val degree = if (includeSymbol) "°" else ""
    return when (format) {
        CoordinateFormat.DECIMAL_DEGREES ->
            String.format(Locale.US, "%.5f%s, %.5f%s", latitude, degree, longitude, degree)
        CoordinateFormat.DEGREES_DECIMAL_MINUTES ->
            "${ddm(latitude, degree)} ${if (latitude >= 0) "N" else "S"}, ${ddm(longitude, degree)} ${if (longitude >= 0) "E" else "W"}"
        CoordinateFormat.DEGREES_MINUTES_SECONDS ->
            "${dms(latitude, degree)} ${if (latitude >= 0) "N" else "S"}, ${dms(longitude, degree)} ${if (longitude >= 0) "E" else "W"}"
    }
}

private fun ddm(value: Double, degree: String): String {
    val degrees = abs(value).toInt()
    val minutes = (abs(value) - degrees) * 60
    return String.format(Locale.US, "%d%s %.3f'", degrees, degree, minutes)
}

private fun dms(value: Double, degree: String): String {
    val degrees = abs(value).toInt()
    val totalMinutes = (abs(value) - degrees) * 60
    val minutes = totalMinutes.toInt()
    val seconds = (totalMinutes - minutes) * 60
    return String.format(Locale.US, "%d%s %d' %.1f\"", degrees, degree, minutes, seconds)
}
