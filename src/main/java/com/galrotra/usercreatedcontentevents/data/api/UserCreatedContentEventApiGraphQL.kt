package com.galrotra.usercreatedcontentevents.data.api

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription
import com.galrotra.supergraph.type.EntityEventFilter
import com.galrotra.supergraph.type.EventSyncSubscribeToUpdatesInput
import kotlinx.coroutines.flow.Flow

/** Retrieve user-created content events using an Apollo GraphQL subscription. */
class UserCreatedContentEventApiGraphQL(
    @JvmField val supergraphClient: SupergraphClient,
) : UserCreatedContentEventApi {
    /**
     * Starts a subscription to receive events from the server.
     *
     * @param entityType The type of entity for which to receive events.
     * @param cursor An optional cursor for pagination to continue receiving events from a specific point.
     * @param command An optional command to filter the type of events to receive.
     *
     * @return A [Flow] of [ApolloResponse] objects containing the events from the subscription.
     */
    override fun startSubscription(
        entityType: String,
        cursor: String?,
        command: String?,
    ): Flow<ApolloResponse<EventSyncSubscribeToUpdatesSubscription.Data>> =
        supergraphClient.subscription(
            EventSyncSubscribeToUpdatesSubscription(
                input =
                    EventSyncSubscribeToUpdatesInput(
                        filter =
                            EntityEventFilter(
                                entityType = Optional.presentIfNotNull(entityType),
                                cursor = Optional.presentIfNotNull(cursor),
                                command = Optional.presentIfNotNull(command),
                            ),
                    ),
            ),
        ).toFlow()
}
