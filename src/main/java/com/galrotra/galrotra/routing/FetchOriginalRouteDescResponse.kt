/*
 * Thin extension that returns the route description looked up by id.
 */
package com.galrotra.galrotra.routing

import com.galrotra.routing.domain.model.RouteDesc

suspend fun RouteClientImpl.fetchOriginalRouteDescResponse(routeId: String): RouteDesc =
    getRouteDescById(routeId)
