package com.galrotra.usercreatedcontentevents.data.api

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription
import kotlinx.coroutines.flow.Flow

/** The server's stream of user-created-content events. */
interface UserCreatedContentEventApi {
    /**
     * Subscribes to the events of [entity] (an entity type such as "markup"), optionally from
     * [cursor] and only for [command].
     */
    fun startSubscription(
        entity: String,
        cursor: String? = null,
        command: String? = null,
    ): Flow<ApolloResponse<EventSyncSubscribeToUpdatesSubscription.Data>>
}
