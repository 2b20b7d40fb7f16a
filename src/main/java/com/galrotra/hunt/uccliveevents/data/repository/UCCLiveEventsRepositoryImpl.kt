/*
 * Adapts the subscription data source to the domain repository. Connect and disconnect are
 * forwarded, connection states are mapped into one shared StateFlow, and raw events are turned
 * into UCCMessage values. The connection flow is built on the first observeConnection call and
 * runs in the app scope. Mapping failures become error messages rather than exceptions.
 */
package com.galrotra.hunt.uccliveevents.data.repository

import com.galrotra.hunt.uccliveevents.data.UCCLiveEventsSubscriptionDataSource
import com.galrotra.hunt.uccliveevents.domain.mapper.UCCLiveEventsMapper
import com.galrotra.hunt.uccliveevents.domain.model.UCCEventServiceConnection
import com.galrotra.hunt.uccliveevents.domain.model.UCCMessage
import com.galrotra.hunt.uccliveevents.domain.repository.UCCLiveEventsRepository
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class UCCLiveEventsRepositoryImpl(
    private val appCoroutineScope: CoroutineScope,
    private val liveEventsSubscription: UCCLiveEventsSubscriptionDataSource
) : UCCLiveEventsRepository {
    override fun connect() {
        liveEventsSubscription.connect()
    }

    override fun disconnect() {
        liveEventsSubscription.disconnect()
    }

    /**
     * Because of by lazy, every caller gets the same StateFlow instance, so only one upstream
     * collection runs in appCoroutineScope.
     */
    private val sharedConnection: StateFlow<UCCEventServiceConnection> by lazy { createConnection() }

    override fun observeConnection(): StateFlow<UCCEventServiceConnection> = sharedConnection

    private fun createConnection(): StateFlow<UCCEventServiceConnection> {
        val hotConnection = liveEventsSubscription.observeConnection()
        // Seed the mapped state with the current upstream connection state
        val mappedInitialValue = UCCLiveEventsMapper.mapConnectionStatus(hotConnection.value)

        // Created once and shared by all callers in the app scope; with Lazily it begins collecting on
        // the first subscriber and keeps running until that scope is cancelled.
        return hotConnection
            .map {
                // Mapping can send distinct upstream states to equal domain values, and
                // distinctUntilChanged drops those repeats.
                UCCLiveEventsMapper.mapConnectionStatus(it)
            }.distinctUntilChanged()
            .stateIn(
                scope = appCoroutineScope,
                started = SharingStarted.Lazily,
                initialValue = mappedInitialValue
            )
    }

    /**
     * Each collector gets its own unshared pipeline over the source; the when has no else branch,
     * so adding an event subtype breaks compilation here until it is handled.
     */
    override fun observeEvents(): Flow<UCCMessage> {
        return liveEventsSubscription.observeEvents()
            .map { event ->
                when (event) {
                    is UserCreatedContentEvent.Message -> buildUCCMessage(event)
                    is UserCreatedContentEvent.Error -> buildUCCError(event)
                }
            }
    }

    fun buildUCCMessage(event: UserCreatedContentEvent.Message): UCCMessage {
        // runCatching catches any exception thrown by mapEvent, so a malformed event yields an
        // Error message and the flow keeps emitting.
        return runCatching { UCCLiveEventsMapper.mapEvent(event) }
            .fold(
                onSuccess = { UCCMessage.Event(it) },
                onFailure = { UCCMessage.Error(UCCLiveEventsMapper.mapThrowableToError(it)) }
            )
    }

    /**
     * Errors reported by the source arrive as values, not exceptions; their throwable is mapped to
     * the domain error type.
     */
    fun buildUCCError(event: UserCreatedContentEvent.Error): UCCMessage.Error {
        return UCCMessage.Error(
            UCCLiveEventsMapper.mapThrowableToError(
                event.throwable
            )
        )
    }
}
