package com.galrotra.galrotra.utils.firstzoom

import com.galrotra.geometry.ONXPoint

/** Where the map first opens: a centre, and the zoom, tilt and bearing when known (null keeps the map's own). */
data class RememberedCamera(
    val position: ONXPoint,
    val zoom: Double?,
    val tilt: Double?,
    val bearing: Double?,
)
