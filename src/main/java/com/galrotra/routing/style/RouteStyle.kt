package com.galrotra.routing.style

/** A route line's style, by the name its map layer ids carry (route_layer_id_solid, _dashed, _dot). */
enum class RouteStyle(val style: String) {
    SOLID("solid"),
    DASHED("dashed"),
    DOT("dot"),
}
