package com.galrotra.galrotra.map

import com.mapbox.geojson.Point
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toRadians
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Needs at least two points. The returned index is at most lastIndex - 1, so segmentIndex + 1 is
 * always valid.
 */
fun getClosestPointOnLine(points: List<Point>, location: Point): Point {
    val segmentIndex = findClosestSegmentToPoint(points, location)
    val closestSegment =
        points[segmentIndex] to points[segmentIndex + 1]
    return findClosestPointAlongSegment(closestSegment.first, closestSegment.second, location)
}

/**
 * Returns i for the segment (points[i], points[i+1]). It throws with fewer than two points, and
 * the strict < keeps the earlier segment on ties.
 */
fun findClosestSegmentToPoint(points: List<Point>, location: Point): Int {
    var closestSegmentIndex = 0
    var distanceToClosestSegment =
        distanceToPoint(
            findClosestPointAlongSegment(
                segmentPt1 = points[0], segmentPt2 = points[1], point = location
            ), location
        )
    // Segment 0 already seeds the minimum. Stopping before lastIndex keeps i + 1 in range.
    for (i in 1 until points.lastIndex) {
        val pt1 = points[i]
        val pt2 = points[i + 1]
        val pointClosestOnSegment = findClosestPointAlongSegment(pt1, pt2, location)

        val distanceToSegment = distanceToPoint(pointClosestOnSegment, location)

        if (distanceToSegment < distanceToClosestSegment) {
            closestSegmentIndex = i
            distanceToClosestSegment = distanceToSegment
        }
    }
    return closestSegmentIndex
}

fun findClosestPointAlongSegment(segmentPt1: Point, segmentPt2: Point, point: Point): Point {
    /**
     * Algorithm explanation
     * 1. Calculate the dz, dx, of the line segment
     * 2. Find d, directional vector of the line segment (dx, dz)
     * 3. find the magnitude of our segment | (dx * dx) + (dz * dz)
     * 4. use the dot product to find our directional vector dot our [x,z] to our point
     * 5. Extract our scalar from our dot product, and use this to calculate our position along the line
     * 6. create a new point, our point on the line
     */

    val dz: Double = segmentPt2.latitude() - segmentPt1.latitude()
    // Degrees are treated as flat x/y, so the projection is planar, not geodesic.
    val dx: Double = segmentPt2.longitude() - segmentPt1.longitude()

    // If our line is just a point, just return 1 of the points
    if ((dz == 0.0) && (dx == 0.0)) return segmentPt1

    // The dot product of our pt vector ( pt - pt1 ), dot direction vector
    val directionAndPoint: Double =
        (((point.latitude() - segmentPt1.latitude()) * dz) +
                ((point.longitude() - segmentPt1.longitude()) * dx))

    // The dot product of our direction dot itself
    val directionSquared: Double = (dz * dz) + (dx * dx)

    // Our scalar value
    val t = directionAndPoint / directionSquared

    // t is clamped to [0,1], which keeps the result on the segment. For example, with pt1 (0,0),
    // pt2 (lng 2, lat 0) and point (lng 1, lat 5): dx=2, dz=0, dot=2, squared=4, t=0.5, result
    // (lng 1, lat 0).
    return if (t < 0) segmentPt1 else if (t > 1) segmentPt2 else Point.fromLngLat(
        segmentPt1.longitude() + (dx * t),
        segmentPt1.latitude() + (dz * t)
    )
}

fun distanceToPoint(to: Point, from: Point): Double {
    val lat1: Double = from.latitude()
    val lng1: Double = from.longitude()

    val lat2: Double = to.latitude()
    val lng2: Double = to.longitude()

    // Haversine on a sphere of the earth's radius, so the result is in meters.
    val dLat = toRadians(lat2 - lat1)
    val dLng = toRadians(lng2 - lng1)
    val lat1Rad = toRadians(lat1)
    val lat2Rad = toRadians(lat2)
    val a = sin(dLat / 2).pow(2.0) + sin(dLng / 2).pow(2.0) *
            cos(lat1Rad) * cos(lat2Rad)
    // c is the central angle in radians.
    val c = 2.0 * asin(sqrt(a))
    return (ONXPoint.EARTH_RADIUS_METERS * c)
}
