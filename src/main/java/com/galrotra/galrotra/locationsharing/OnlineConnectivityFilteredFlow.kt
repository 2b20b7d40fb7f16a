package com.galrotra.galrotra.locationsharing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow transformer that forwards onlineFlow emissions to downstream.
 * Drops offline emissions (false) so downstream only sees online (true) emissions.
 */
internal class OnlineConnectivityFilteredFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // False values are dropped; repeated true values are all forwarded, with no deduplication.
        upstream.collect { online ->
            if (online) {
                collector.emit(online)
            }
        }
    }
}
