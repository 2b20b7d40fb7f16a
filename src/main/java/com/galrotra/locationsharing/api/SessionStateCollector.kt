/*
 * Forwards each session state into the repository's shared _locationSharingState and then into the
 * producer scope's channel, logging the current thread and the repository's active subscription
 * count first.
 */
package com.galrotra.locationsharing.api

import com.galrotra.core.log.Log
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.update

/**
 * Collector that combines logging and state emission for the state flow.
 */
internal class SessionStateCollector(
    private val repository: LocationSharingRepositoryGraphQL,
    private val producerScope: ProducerScope<SessionState>,
) : kotlinx.coroutines.flow.FlowCollector<SessionState> {

    override suspend fun emit(value: SessionState) {
        val generationId = repository.activeSubscriptionCount.get()
        val threadName = Thread.currentThread().name

        Log.d(
            message = "⛳️ Subscription update received | thread: $threadName | active subscriptions: $generationId",
            tag = "OnXLocationSharing",
        )

        // Then emit the actual state update
        repository._locationSharingState.update { value }
        // trySend does not suspend; if the channel cannot take the value it is dropped, although
        // the repository state has already been updated.
        producerScope.trySend(value)
    }
}
