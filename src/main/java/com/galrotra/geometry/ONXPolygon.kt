package com.galrotra.geometry

import com.galrotra.geometry.utils.toMapboxPolygon
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A polygon's outer ring, open (the first point is not repeated at the end). */
@Parcelize
@Serializable
data class ONXPolygon(val points: List<ONXPoint>) : ONXGeometry {
    override fun toBoundingBox(): ONXBoundingBox = ONXBoundingBox.fromPoints(points)

    /** Geodesic area in square metres (fewer than three points: 0). */
    val areaInSquareMeters: Double
        get() = if (points.size < 3) 0.0 else com.mapbox.turf.TurfMeasurement.area(toMapboxPolygon())

    @JvmName("areaInSquareMetersOf")
    fun getAreaInSquareMeters(): Double = areaInSquareMeters
}
