package com.galrotra.routing.domain.model

/** A saved route's description with its route, as the legacy route client keeps them. */
data class RouteDescAndRoute(
    val routeDesc: RouteDesc,
    val route: Route,
)
