/*
 * Implements the location-sharing GraphQL operations on an injected ApolloClient. Each method
 * builds a generated operation from its arguments, and every method but subscribe sends it with
 * executeV3 and returns the ApolloResponse. Nullable arguments are wrapped with
 * Optional.presentIfNotNull, so a null becomes an absent field rather than an explicit null.
 * Arguments that are already Optional pass through unchanged. subscribe only builds the
 * subscription call and leaves running it to the caller.
 */
package com.galrotra.locationsharing.api

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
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
import com.galrotra.supergraph.type.LocationTrackerCoordinateInput
import com.galrotra.supergraph.type.LocationTrackerEndSessionInput
import com.galrotra.supergraph.type.LocationTrackerEntityInput
import com.galrotra.supergraph.type.LocationTrackerGetSessionsInput
import com.galrotra.supergraph.type.LocationTrackerLeaveSessionInput
import com.galrotra.supergraph.type.LocationTrackerNewLocationInput
import com.galrotra.supergraph.type.LocationTrackerNewSessionInput
import com.galrotra.supergraph.type.LocationTrackerNewSubscriptionInput
import com.galrotra.supergraph.type.LocationTrackerSharedSessionInput

/**
 * Holds no state besides the client, so each call depends only on its arguments and the server's
 * reply.
 */
class LocationSharingApiGraphQLImpl(
    private val apolloClient: ApolloClient
) : LocationSharingApiGraphQL {
    /**
     * Sends all the reports in one mutation. An empty list still sends a present, empty input
     * list, because presentIfNotNull omits only null.
     */
    override suspend fun createLocations(locations: List<CreatedLocationReportRequestDto>) = apolloClient.mutation(
        LocationTrackerCreateLocationMutation(
            input = Optional.presentIfNotNull(locations.map{
                // Each report maps to one input. Its sessionId becomes the entity id and is passed
                // directly, while the entity type, each coordinate part, observedAt and deviceId
                // are omitted when null.
                LocationTrackerNewLocationInput(
                    entity = Optional.presentIfNotNull(
                        LocationTrackerEntityInput(
                            type = Optional.presentIfNotNull(it.entityType),
                            id = it.sessionId
                        )
                    ),
                    coordinates = Optional.presentIfNotNull(
                        LocationTrackerCoordinateInput(
                            lat = Optional.presentIfNotNull(it.locationUpdate.latitude),
                            long = Optional.presentIfNotNull(it.locationUpdate.longitude),
                            elevation = Optional.presentIfNotNull(it.locationUpdate.elevation),
                            accuracy = Optional.presentIfNotNull(it.locationUpdate.accuracy)
                        )
                    ),
                    observedAt = Optional.presentIfNotNull(it.observedAt),
                    deviceId = Optional.presentIfNotNull(it.deviceId)
                )
            })
        )
    ).executeV3()

    /**
     * deviceId is non-null, so it is always present, while the three settings are left out when
     * null. For example, createNewSession(id, 5, null, null) sends only deviceId and
     * pollingFrequency.
     */
    override suspend fun createNewSession(
        deviceId: String,
        pollingFrequency: Int?,
        uploadFrequency: Int?,
        maxActiveUsers: Int?
    ) = apolloClient.mutation(
        LocationTrackerCreateSessionMutation(
            LocationTrackerNewSessionInput(
                deviceId = Optional.presentIfNotNull(deviceId),
                pollingFrequency = Optional.presentIfNotNull(pollingFrequency),
                uploadFrequency = Optional.presentIfNotNull(uploadFrequency),
                maxActiveUsers = Optional.presentIfNotNull(maxActiveUsers),
            )
        )
    ).executeV3()

    /**
     * The caller's Optional is forwarded as is, so Optional.Absent leaves deviceId out of the
     * input.
     */
    override suspend fun getSessions(
        deviceId: Optional<String>
    ) = apolloClient.query(
        LocationTrackerGetSessionsQuery(
            LocationTrackerGetSessionsInput(
                deviceId = deviceId
            )
        )
    ).executeV3()

    /**
     * shareId is set directly on the input rather than through Optional.
     */
    override suspend fun getSharedSession(
        shareId: String
    ) = apolloClient.query(
        LocationTrackerGetSharedSessionQuery(
            LocationTrackerSharedSessionInput(
                shareId = shareId
            )
        )
    ).executeV3()

    /**
     * Ending and leaving differ only in the generated mutation and input type; both take just the
     * session ID.
     */
    override suspend fun endSession(sessionId: String) = apolloClient.mutation(
        LocationTrackerEndSessionMutation(
            input = LocationTrackerEndSessionInput(
                sessionId = sessionId
            )
        )
    ).executeV3()

    override suspend fun leaveSession(sessionId: String) = apolloClient.mutation(
        LocationTrackerLeaveSessionMutation(
            input = LocationTrackerLeaveSessionInput(
                sessionId = sessionId
            )
        )
    ).executeV3()

    /**
     * Takes no arguments, so the request carries no session or device ID.
     */
    override suspend fun removeAllSessions() = apolloClient.mutation(
        RemoveAllSessionsMutation()
    ).executeV3()

    /**
     * Unlike the other methods nothing is executed here.
     */
    override suspend fun subscribe(
        sessionId: String,
        deviceId: Optional<String>,
        pollingFrequency: Optional<Int>,
        uploadFrequency: Optional<Int>
    ) = apolloClient.subscription(
        LocationTrackerSubscribeToSessionSubscription(
            input = LocationTrackerNewSubscriptionInput(
                sessionId = sessionId,
                deviceId = deviceId,
                pollingFrequency = pollingFrequency,
                uploadFrequency = uploadFrequency
            )
        )
    )
}
