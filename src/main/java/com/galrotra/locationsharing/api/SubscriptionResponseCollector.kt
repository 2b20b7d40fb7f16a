/*
 * Turns each Apollo subscription response into a SessionState for a downstream collector. A
 * response carrying an exception or GraphQL errors is rethrown, so collecting the upstream flow
 * ends with that error instead of a state. A response with a body, session and id resets the retry
 * count if there were retries, refreshes the repository's member cache and session caches, and
 * emits Active. A response missing any of the three emits NotActive with an InvalidDataError.
 */
package com.galrotra.locationsharing.api

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.RouterError
import com.galrotra.core.log.Log
import com.galrotra.locationsharing.impl.repository.SubscriptionException
import com.galrotra.locationsharing.impl.repository.toDataDto
import com.galrotra.supergraph.LocationTrackerSubscribeToSessionSubscription

/**
 * Collector that combines logging and parsing for ApolloResponse.
 */
internal class SubscriptionResponseCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<SessionState>,
    private val repository: LocationSharingRepositoryGraphQL,
) : kotlinx.coroutines.flow.FlowCollector<ApolloResponse<LocationTrackerSubscribeToSessionSubscription.Data>> {

    override suspend fun emit(value: ApolloResponse<LocationTrackerSubscribeToSessionSubscription.Data>) {
        // Handle exceptions
        val exception = value.exception
        if (exception != null) {
            Log.e("Subscribe error: ${exception.message}", throwable = exception.cause, tag = "OnXLocationSharing")
            // Rethrown rather than emitted, so the failure propagates out of upstream collection
            // to whatever wraps it.
            throw exception
        }

        // Handle errors
        val hasErrors = value.hasErrors()
        if (hasErrors) {
            Log.d(message = "hasErrors", tag = "OnXLocationSharing")
            val errors = value.errors
            // A null error list becomes an empty one, so RouterError always receives a list.
            throw RouterError(errors ?: emptyList())
        }

        // Parse data and emit state
        val body = value.data
            ?.locationTrackerSubscribeToSession
            ?.locationTrackerBodyFragment

        val bodyDto = body?.toDataDto()
        val session = bodyDto?.session
        val id = session?.id

        // Determine next state and emit directly (single emission point)
        val nextState = if (bodyDto != null && session != null && id != null) {
            with(repository) {
                // Connection recovered - log and reset if we had retries
                val retryCount = locationSharingSubscriptionRetryPolicy.retryCount
                // Logs and resets only when the connection succeeds after at least one retry; for
                // example, retryCount 2 logs "after 2 retries".
                if (retryCount > 0) {
                    Log.e(
                        message = "\uD83D\uDC9A Subscription connected after ${retryCount} ${if (retryCount == 1) "retry" else "retries"}",
                        tag = "OnXLocationSharing",
                    )
                    resetGraphQLAndSubscriptionRetryCount()
                }

                // The member cache is replaced before the checks below, so it is already updated
                // even if a missing upload frequency or max users then throws.
                locationSharingMembersCache = parseCacheMembers(session)
                val uploadFrequency = session.uploadFrequency ?: throw SubscriptionException.NoUploadFrequency()
                val maxUsers = session.maxActiveUsers ?: throw SubscriptionException.NoMaxUsers()

                val metadata = SessionMetadata(
                    id = id,
                    uploadFrequency = uploadFrequency,
                    maxMembers = maxUsers,
                    members = locationSharingMembersCache,
                )

                val newState = SessionState.Active(metadata)
                // Cache session data; the Active state is emitted below
                handleConsistencyToken(bodyDto.context?.consistencyToken)
                saveSessionId(id)
                cacheSessionMetadata(newState.metadata)

                newState
            }
        } else {
            SessionState.NotActive(error = LocationSharingError.InvalidDataError("Session id is null"))
        }

        // Single emission point - emit to collector
        collector.emit(nextState)
    }
}
