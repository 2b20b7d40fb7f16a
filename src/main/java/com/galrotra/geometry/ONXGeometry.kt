package com.galrotra.geometry

import android.os.Parcelable
import kotlinx.serialization.Serializable

/** The app's own geometry model (WGS84 longitude/latitude in degrees). */
@Serializable
sealed interface ONXGeometry : Parcelable {

    /** The smallest latitude/longitude box holding every point of this geometry. */
    fun toBoundingBox(): ONXBoundingBox

    companion object {
        /** The point of [points] nearest to [point]; [point] itself when the list is empty. */
        fun findClosestPoint(point: ONXPoint, points: List<ONXPoint>): ONXPoint =
            points.minByOrNull { point.distanceTo(it) } ?: point
    }
}
