/*
 * Forwards each upstream list of RouteDescAndRoute downstream as a same-order list of their
 * routes.
 */
package com.galrotra.galrotra.routing

import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteDescAndRoute
import kotlinx.coroutines.flow.FlowCollector

class RouteClientImplRoutesCollector(private val downstream: FlowCollector<List<Route>>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-list values throw ClassCastException; emit suspends until the downstream collector
        // has handled the mapped list.
        val routeDescAndRoutes = value as List<RouteDescAndRoute>
        downstream.emit(routeDescAndRoutes.map { it.route })
    }
}
