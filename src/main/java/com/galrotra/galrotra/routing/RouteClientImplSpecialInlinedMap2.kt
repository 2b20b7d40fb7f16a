package com.galrotra.galrotra.routing

import com.galrotra.routing.domain.model.Route
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouteClientImplSpecialInlinedMap2(private val thisUnsafeTransformInlined: Flow<Any?>) :
    Flow<List<Route>> {
    /**
     * Same as Map1, but emits routes; upstream must emit List<RouteDescAndRoute>.
     */
    override suspend fun collect(collector: FlowCollector<List<Route>>) {
        thisUnsafeTransformInlined.collect(
            RouteClientImplSpecialInlinedMap2Collector(collector),
        )
    }
}
