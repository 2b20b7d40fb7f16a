/*
 * A point on the elevation profile, holding its distance along the route, its elevation, its slope
 * and an optional map location.
 */
package com.galrotra.common.elevation.data

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.geometry.ONXPoint
import kotlinx.serialization.Serializable

@Serializable
data class ElevationPoint(
    var distance: Distance,
    val elevation: Float,
    var slope: Float,
    val point: ONXPoint?
) {
    /**
     * Equality and hashCode use only distance and elevation, so points that differ only in slope
     * or location are equal. Reassigning distance changes the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as ElevationPoint

        if (distance != other.distance) return false
        if (elevation != other.elevation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = distance.hashCode()
        result = 31 * result + elevation.hashCode()
        return result
    }
}
