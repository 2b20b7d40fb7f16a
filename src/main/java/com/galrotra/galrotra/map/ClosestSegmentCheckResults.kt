/*
 * Groups a distance, the nearest point and its enclosing segment.
 */
package com.galrotra.galrotra.map

import com.mapbox.geojson.Point

data class ClosestSegmentCheckResults(
    val distance: Double,
    val closestPoint: Point,
    val closestSegment: Pair<Point, Point>
)
