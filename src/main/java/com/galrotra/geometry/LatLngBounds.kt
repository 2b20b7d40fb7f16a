package com.galrotra.geometry

/** The smallest latitude/longitude box around a set of points, built with [Builder]. */
data class LatLngBounds(val southwest: ONXPoint, val northeast: ONXPoint) {

    val center: ONXPoint
        get() = ONXPoint((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private val points = mutableListOf<ONXPoint>()

        fun include(point: ONXPoint) = apply { points.add(point) }

        /** Throws when no point was included. */
        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "No point included" }
            return LatLngBounds(
                ONXPoint(points.minOf { it.latitude }, points.minOf { it.longitude }),
                ONXPoint(points.maxOf { it.latitude }, points.maxOf { it.longitude }),
            )
        }
    }
}
