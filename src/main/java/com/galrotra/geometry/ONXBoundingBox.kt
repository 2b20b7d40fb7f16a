package com.galrotra.geometry

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A latitude/longitude box: [bottom] and [top] are latitudes, [left] and [right] longitudes. */
@Parcelize
@Serializable
data class ONXBoundingBox(
    val bottom: Double,
    val left: Double,
    val top: Double,
    val right: Double,
) : ONXGeometry {

    /** The box spanned by two opposite corners, given in any order. */
    constructor(southwestScreen: ONXPoint, northeastScreen: ONXPoint) : this(
        bottom = minOf(southwestScreen.latitude, northeastScreen.latitude),
        left = minOf(southwestScreen.longitude, northeastScreen.longitude),
        top = maxOf(southwestScreen.latitude, northeastScreen.latitude),
        right = maxOf(southwestScreen.longitude, northeastScreen.longitude),
    )

    /** True when the point lies inside the box or on its edge. */
    fun intersects(point: ONXPoint): Boolean =
        point.latitude in bottom..top && point.longitude in left..right

    /** True when the two boxes share at least one point. */
    fun intersects(other: ONXBoundingBox): Boolean =
        other.left <= right && other.right >= left && other.bottom <= top && other.top >= bottom

    /** True when the box shares at least one point with the box around [polygon]. */
    fun intersects(polygon: ONXPolygon): Boolean = intersects(polygon.toBoundingBox())

    /** The four corners counter-clockwise from the lower left, as an open ring. */
    fun toPolygon(): ONXPolygon = ONXPolygon(
        listOf(ONXPoint(bottom, left), ONXPoint(bottom, right), ONXPoint(top, right), ONXPoint(top, left)),
    )

    override fun toBoundingBox(): ONXBoundingBox = this

    /** The box's middle point. */
    val center: ONXPoint get() = toEnvelope().center

    /** The same box as an envelope, from its lower-left to its upper-right corner. */
    fun toEnvelope(): ONXEnvelope = ONXEnvelope(ONXPoint(bottom, left), ONXPoint(top, right))

    companion object {
        /** The smallest box holding all [points]; throws on an empty list. */
        fun fromPoints(points: List<ONXPoint>): ONXBoundingBox {
            require(points.isNotEmpty()) { "A bounding box needs at least one point" }
            return ONXBoundingBox(
                bottom = points.minOf { it.latitude },
                left = points.minOf { it.longitude },
                top = points.maxOf { it.latitude },
                right = points.maxOf { it.longitude },
            )
        }
    }
}
