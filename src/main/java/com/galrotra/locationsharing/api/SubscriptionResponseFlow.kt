/*
 * Wraps the Apollo subscription flow as a Flow of SessionState: each collect call collects
 * upstream anew and lets SubscriptionResponseCollector convert every response, so errors it throws
 * surface to the caller of collect.
 */
package com.galrotra.locationsharing.api

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.supergraph.LocationTrackerSubscribeToSessionSubscription
import kotlinx.coroutines.flow.Flow

/**
 * Custom Flow implementation that combines logging, parsing, and error handling.
 */
internal class SubscriptionResponseFlow(
    private val upstream: Flow<ApolloResponse<LocationTrackerSubscribeToSessionSubscription.Data>>,
    private val repository: LocationSharingRepositoryGraphQL,
) : Flow<SessionState> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<SessionState>) {
        upstream.collect(SubscriptionResponseCollector(collector, repository))
    }
}
