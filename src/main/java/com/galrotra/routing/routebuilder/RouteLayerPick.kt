package com.galrotra.routing.routebuilder

import com.galrotra.geometry.ONXPoint

/** What a tap on the route being built hit: the map beside it, one of its points, or its line. */
sealed interface RouteLayerPick {
    val point: ONXPoint

    /** The map itself, at [point]. */
    data class NewPointPick(override val point: ONXPoint) : RouteLayerPick

    /** The route's point number [index]. */
    data class ExistingPointPick(override val point: ONXPoint, val index: Int) : RouteLayerPick

    /** The line leading to the route's point number [index], at [point]. */
    data class LinePick(override val point: ONXPoint, val index: Int) : RouteLayerPick
}
