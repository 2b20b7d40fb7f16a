/*
 * Forwards each upstream list of RouteDescAndRoute downstream as a same-order list of their route
 * descriptions.
 */
package com.galrotra.galrotra.routing

import com.galrotra.routing.domain.model.RouteDesc
import com.galrotra.routing.domain.model.RouteDescAndRoute
import kotlinx.coroutines.flow.FlowCollector

class RouteClientImplRouteDescsCollector(private val downstream: FlowCollector<List<RouteDesc>>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-list values throw ClassCastException; element types are checked only when the map
        // reads routeDesc.
        val routes = value as List<RouteDescAndRoute>
        downstream.emit(routes.map { it.routeDesc })
    }
}
