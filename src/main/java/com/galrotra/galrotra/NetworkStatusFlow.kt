/*
 * Presents a Connectivity flow as a NetworkType flow: each collect wraps the collector in a
 * converter and collects the source through it, converting every emission as it arrives.
 */
package com.galrotra.galrotra

import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.core.network.connectivity.Connectivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkStatusFlow(
    private val source: Flow<Connectivity>,
) : Flow<NetworkType> {
    override suspend fun collect(collector: FlowCollector<NetworkType>) {
        val networkStatusCollector = NetworkStatusCollector<Connectivity>(collector)
        source.collect(networkStatusCollector)
    }
}
