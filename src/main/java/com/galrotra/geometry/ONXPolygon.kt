package com.galrotra.geometry

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A polygon's outer ring, open (the first point is not repeated at the end). */
@Parcelize
@Serializable
data class ONXPolygon(val points: List<ONXPoint>) : ONXGeometry {
    override fun toBoundingBox(): ONXBoundingBox = ONXBoundingBox.fromPoints(points)
}
