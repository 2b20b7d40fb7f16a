package com.galrotra.geometry

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A latitude/longitude rectangle spanned by two opposite corners, given in any order. */
@Parcelize
@Serializable
data class ONXEnvelope(val pt1: ONXPoint, val pt2: ONXPoint) : ONXGeometry {

    @IgnoredOnParcel @Transient val lowerLeft: ONXPoint =
        ONXPoint(minOf(pt1.latitude, pt2.latitude), minOf(pt1.longitude, pt2.longitude))

    @IgnoredOnParcel @Transient val upperRight: ONXPoint =
        ONXPoint(maxOf(pt1.latitude, pt2.latitude), maxOf(pt1.longitude, pt2.longitude))

    val upperLeft: ONXPoint get() = ONXPoint(upperRight.latitude, lowerLeft.longitude)

    val lowerRight: ONXPoint get() = ONXPoint(lowerLeft.latitude, upperRight.longitude)

    val center: ONXPoint
        get() = ONXPoint((lowerLeft.latitude + upperRight.latitude) / 2, (lowerLeft.longitude + upperRight.longitude) / 2)

    override fun toBoundingBox(): ONXBoundingBox = ONXBoundingBox(lowerLeft, upperRight)

    /** True when the envelope shares at least one point with the box around [polygon]. */
    fun intersects(polygon: ONXPolygon): Boolean = toBoundingBox().intersects(polygon)
}
