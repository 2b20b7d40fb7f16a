package com.galrotra.routing

import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteDesc

/** The legacy route client: a saved route and its description by the route's id; null when there is none. */
interface RouteClient {
    suspend fun getRouteById(id: String): Route?
    suspend fun getRouteDescById(id: String): RouteDesc?
}
