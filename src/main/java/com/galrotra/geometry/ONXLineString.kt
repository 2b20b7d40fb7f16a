package com.galrotra.geometry

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A line through [points] in order. */
@Parcelize
@Serializable
data class ONXLineString(val points: List<ONXPoint>) : ONXGeometry {
    override fun toBoundingBox(): ONXBoundingBox = ONXBoundingBox.fromPoints(points)
}
