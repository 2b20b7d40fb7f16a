package com.galrotra.galrotra.routing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Hands each value collected in [scope] (a lifecycle-bound run) to the card's one-off request handling. */
class RouteDetailsEffectCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: ViewRouteDetailsFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = fragment.handleRouteDetailsEffect(value)
}
