/*
 * Adapts an untyped upstream flow to a Flow of route lists; each collect call runs
 * upstream.collect once through RouteClientImplRoutesCollector.
 */
package com.galrotra.galrotra.routing

import com.galrotra.routing.domain.model.Route
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouteClientImplRoutesFlow(private val upstream: Flow<Any?>) :
    Flow<List<Route>> {
    /**
     * Same as RouteClientImplRouteDescsFlow, but emits routes; upstream must emit List<RouteDescAndRoute>.
     */
    override suspend fun collect(collector: FlowCollector<List<Route>>) {
        // Cast failures and upstream errors propagate out of collect.
        upstream.collect(
            RouteClientImplRoutesCollector(collector),
        )
    }
}
