package com.galrotra.usercreatedcontentevents.domain.repository

import com.galrotra.usercreatedcontentevents.data.repository.SubscriptionConnectionState
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEvent
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * observeEvents emits events one at a time, while getEventsByEntityId emits a whole list per
 * update. Connection state is a StateFlow, so a new collector gets the current state straight
 * away.
 */
interface UserCreatedContentEventRepository {
    /**
     * Stream of user created content events
     */
    fun observeEvents(): Flow<UserCreatedContentEvent>

    /**
     * Stream of user created content events for a specific entity id
     */
    fun getEventsByEntityId(entityId: String): Flow<List<UserCreatedContentEventDetails>>

    /**
     * Starts the subscription process to the user created content events
     */
    fun startSubscription()

    /**
     * Stops the subscription process to the user created content events
     */
    fun stopSubscription()

    /**
     * Stream of subscription connection state changes
     */
    fun observeSubscriptionConnection(): StateFlow<SubscriptionConnectionState>
}
