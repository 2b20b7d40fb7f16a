package com.galrotra.galrotra.routing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class RouteClientImplRefreshedByDefault2(private val refreshedByInlined: Flow<Boolean>) :
    suspend (FlowCollector<Boolean>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>, value: Any?) {
        // The incoming value is ignored; each call collects refreshedByInlined to completion
        // before returning.
        collector.emitAll(refreshedByInlined)
    }
}
