package com.galrotra.galrotra.routing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class RouteClientImplRefreshedByFlowRelay(private val refreshedBy: Flow<Boolean>) :
    suspend (FlowCollector<Boolean>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>, value: Any?) {
        // The incoming value is ignored; each call collects refreshedBy to completion
        // before returning.
        collector.emitAll(refreshedBy)
    }
}
