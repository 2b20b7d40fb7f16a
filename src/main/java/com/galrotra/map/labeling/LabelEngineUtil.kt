package com.galrotra.map.labeling

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon

/**
 * Where to put a label on map geometry.
 */
object LabelEngineUtil {

    /**
     * A point inside [polygon] for its label: the middle of the widest stretch of the polygon
     * along the parallel through the middle of its height, so even a bent or hollow shape gets a
     * point inside. A polygon of fewer than three points gets the mean of its points.
     */
    fun getONXPointOnONXPolygon(polygon: ONXPolygon): ONXPoint {
        val points = polygon.points
        if (points.size < 3) {
            return ONXPoint(points.map { it.latitude }.average(), points.map { it.longitude }.average())
        }
        val latitude = (points.maxOf { it.latitude } + points.minOf { it.latitude }) / 2
        // Where the polygon's edges cross that parallel, west to east; inside lies between pairs.
        val crossings = points.indices.mapNotNull { i ->
            val a = points[i]
            val b = points[(i + 1) % points.size]
            if ((a.latitude <= latitude) == (b.latitude <= latitude)) return@mapNotNull null
            a.longitude + (latitude - a.latitude) / (b.latitude - a.latitude) * (b.longitude - a.longitude)
        }.sorted()
        val widest = crossings.chunked(2).filter { it.size == 2 }.maxByOrNull { it[1] - it[0] }
            ?: return ONXPoint(latitude, points.map { it.longitude }.average())
        return ONXPoint(latitude, (widest[0] + widest[1]) / 2)
    }
}
