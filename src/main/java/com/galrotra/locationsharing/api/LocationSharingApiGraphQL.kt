/*
 * Declares the location-sharing GraphQL operations as suspend functions. Seven of them return an
 * ApolloResponse that wraps the generated operation's Data. subscribe instead returns an
 * ApolloCall that the caller must still run to receive session updates.
 */
package com.galrotra.locationsharing.api

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.galrotra.locationsharing.impl.model.request.CreatedLocationReportRequestDto
import com.galrotra.supergraph.LocationTrackerCreateLocationMutation
import com.galrotra.supergraph.LocationTrackerCreateSessionMutation
import com.galrotra.supergraph.LocationTrackerEndSessionMutation
import com.galrotra.supergraph.LocationTrackerGetSessionsQuery
import com.galrotra.supergraph.LocationTrackerGetSharedSessionQuery
import com.galrotra.supergraph.LocationTrackerLeaveSessionMutation
import com.galrotra.supergraph.LocationTrackerSubscribeToSessionSubscription
import com.galrotra.supergraph.RemoveAllSessionsMutation

interface LocationSharingApiGraphQL {
    suspend fun createLocations(locations: List<CreatedLocationReportRequestDto>): ApolloResponse<LocationTrackerCreateLocationMutation.Data>
    /**
     * The frequency and user-limit settings are nullable, so callers can leave them unset.
     */
    suspend fun createNewSession(deviceId: String, pollingFrequency: Int?, uploadFrequency: Int?, maxActiveUsers: Int?): ApolloResponse<LocationTrackerCreateSessionMutation.Data>
    /**
     * deviceId is an Optional, so the caller decides whether the field appears in the query input
     * at all.
     */
    suspend fun getSessions(deviceId: Optional<String>): ApolloResponse<LocationTrackerGetSessionsQuery.Data>
    /**
     * Looks a session up by share identifier rather than by session ID.
     */
    suspend fun getSharedSession(shareId: String): ApolloResponse<LocationTrackerGetSharedSessionQuery.Data>
    suspend fun endSession(sessionId: String): ApolloResponse<LocationTrackerEndSessionMutation.Data>
    suspend fun leaveSession(sessionId: String): ApolloResponse<LocationTrackerLeaveSessionMutation.Data>
    suspend fun removeAllSessions(): ApolloResponse<RemoveAllSessionsMutation.Data>
    /**
     * Returns the call without running it, so the caller controls when and how the subscription's
     * Data is collected.
     */
    suspend fun subscribe(sessionId: String, deviceId: Optional<String>, pollingFrequency: Optional<Int>, uploadFrequency: Optional<Int>): ApolloCall<LocationTrackerSubscribeToSessionSubscription.Data>
}
