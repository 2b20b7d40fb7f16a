package com.galrotra.routing

import com.galrotra.geometry.ONXPoint

/** A point a route preview passes through; [shouldSnap] lets the router move it onto a nearby route. */
data class PreviewWaypoint(
    val point: ONXPoint,
    val shouldSnap: Boolean,
)
