package com.galrotra.usercreatedcontentevents

import com.galrotra.usercreatedcontentevents.data.repository.SubscriptionConnectionState
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEvent
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for managing events related to user-created content.
 *
 * This interface defines the contract for classes that handle user-created content events.
 * Implementations should provide mechanisms to observe connection status, start and stop subscriptions,
 * and emit new events.
 */
interface UserCreatedContentEventManager {
    /** Observable for the connection state. New subscribers get the last emitted value.
     *
     * @return A StateFlow emitting the current [SubscriptionConnectionState]
     */
    fun observeConnection(): StateFlow<SubscriptionConnectionState>

    /** Subscribe to all user-created content events
     *
     * @return A Flow emitting [UserCreatedContentEvent]
     */
    fun observeEvents(): Flow<UserCreatedContentEvent>

    /** Retrieves events for a specific entity.
     *
     * @param entityId The unique identifier of the entity.
     * @return A Flow emitting a list of [UserCreatedContentEventDetails]
     */
    fun getEventsByEntityId(entityId: String): Flow<List<UserCreatedContentEventDetails>>

    /** Connect to the event source. Must be called before [disconnect].
     *
     * Use a repository flow to start subscribing to events
     */
    fun connect()

    /** Disconnect from the event source. Requires a prior call to [connect].
     *
     * Use a repository flow to stop subscribing to events
     */
    fun disconnect()
}
