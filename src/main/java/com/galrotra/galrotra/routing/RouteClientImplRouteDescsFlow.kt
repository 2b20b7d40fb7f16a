/*
 * Adapts an untyped upstream flow to a Flow of route description lists; each collect call runs
 * upstream.collect once, wrapping the caller's collector in RouteClientImplRouteDescsCollector.
 */
package com.galrotra.galrotra.routing

import com.galrotra.routing.domain.model.RouteDesc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted list of [com.galrotra.routing.domain.model.RouteDescAndRoute] to its route descriptions
 */
class RouteClientImplRouteDescsFlow(private val upstream: Flow<Any?>) :
    Flow<List<RouteDesc>> {
    override suspend fun collect(collector: FlowCollector<List<RouteDesc>>) {
        upstream.collect(
            RouteClientImplRouteDescsCollector(collector),
        )
    }
}
