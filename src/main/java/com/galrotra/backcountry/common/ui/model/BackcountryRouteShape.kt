package com.galrotra.backcountry.common.ui.model

import com.galrotra.supergraph.type.RoutePathKind

/** The shape of a route's path, as the supergraph's path kind and the map tiles' "route_type" name it. */
enum class BackcountryRouteShape(val tileName: String) {
    LOLLIPOP("lollipop"),
    LOOP("loop"),
    POINT_TO_POINT("point_to_point"),
    THERE_AND_BACK("there_and_back");

    companion object {
        /** The shape a map tile names (null for none or an unknown name). */
        fun fromTileName(name: String?): BackcountryRouteShape? =
            entries.firstOrNull { it.tileName.equals(name?.replace(' ', '_')?.replace('-', '_'), ignoreCase = true) }
    }
}

fun RoutePathKind.toBackcountryRouteShape(): BackcountryRouteShape? = BackcountryRouteShape.fromTileName(rawValue)
