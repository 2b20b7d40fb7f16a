/*
 * Thin extension that returns the route looked up by its id.
 */
package com.galrotra.galrotra.routing

import com.galrotra.routing.domain.model.Route

suspend fun RouteClientImpl.fetchOriginalRouteResponse(routeId: String): Route =
    getRouteById(routeId)
