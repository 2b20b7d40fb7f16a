/*
 * Adapts a downstream NetworkType collector: each incoming value is cast to Connectivity,
 * converted, and emitted onward.
 */
package com.galrotra.galrotra

import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.galrotra.connectivity.toNetworkType

import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStatusCollector<T>(
    private val unsafeFlow: FlowCollector<NetworkType>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if a value is not a Connectivity.
        val converted = (value as Connectivity).toNetworkType()
        unsafeFlow.emit(converted)
    }
}
