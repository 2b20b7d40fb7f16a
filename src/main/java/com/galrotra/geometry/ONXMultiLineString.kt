package com.galrotra.geometry

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** Several separate lines. */
@Parcelize
@Serializable
data class ONXMultiLineString(val lines: List<ONXLineString>) : ONXGeometry {

    /** Every point of every line, in order. */
    fun points(): List<ONXPoint> = lines.flatMap { it.points }

    override fun toBoundingBox(): ONXBoundingBox = ONXBoundingBox.fromPoints(points())
}
