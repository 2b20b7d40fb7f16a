package com.galrotra.galrotra.routing

import kotlinx.coroutines.flow.FlowCollector

// Emits a single Unit on start when triggerOnStart is set
class RouteClientImplRefreshedByStartEmission(private val triggerOnStart: Boolean) :
    suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // When false, this returns without emitting, so collectors see no value.
        if (triggerOnStart) {
            collector.emit(Unit)
        }
    }
}
