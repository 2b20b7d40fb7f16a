package com.galrotra.geometry

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Several polygons: [polygons] holds their outer rings, [coordinates] every ring of each polygon
 * (outer ring first, then holes) as given by the source.
 */
@Parcelize
@Serializable
data class ONXMultiPolygon(
    val polygons: List<ONXPolygon>,
    val coordinates: List<List<List<ONXPoint>>> = polygons.map { listOf(it.points) },
) : ONXGeometry {
    override fun toBoundingBox(): ONXBoundingBox = ONXBoundingBox.fromPoints(polygons.flatMap { it.points })
}
