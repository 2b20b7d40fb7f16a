/*
 * Keeps one live GraphQL subscription for MARKUP events and turns each valid response into a
 * domain event that is saved through the DAO and emitted on a shared flow, while a state flow
 * reports the connection state. startSubscription launches a single lazily started job; stream
 * errors are retried as the config allows, and completion or a caught exception sets the final
 * state. The mutable job field is shared by start, stop, completion handling and the catch block,
 * and a non-null job blocks new starts. getEventsByEntityId reads stored events from the DAO and
 * does not depend on the subscription.
 */
package com.galrotra.usercreatedcontentevents.data.repository

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription
import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManagerConfig
import com.galrotra.usercreatedcontentevents.data.api.UserCreatedContentEventApi
import com.galrotra.usercreatedcontentevents.data.room.dao.UserCreatedContentEventsDao
import com.galrotra.usercreatedcontentevents.data.room.extensions.toDomain
import com.galrotra.usercreatedcontentevents.data.room.extensions.toEntity
import com.galrotra.usercreatedcontentevents.domain.mapper.UserCreatedContentEventApiMapper
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEvent
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventDetails
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventEntity
import com.galrotra.usercreatedcontentevents.domain.repository.UserCreatedContentEventRepository
import com.galrotra.usercreatedcontentevents.logging.UCCEventLogger
import com.galrotra.usercreatedcontentevents.logging.UCCEventLogger.UCCEventLogFunction
import com.galrotra.usercreatedcontentevents.logging.UCCEventLogger.UCCEventLogFunction.PROCESS_ON_COMPLETION
import com.galrotra.usercreatedcontentevents.logging.UCCEventLogger.UCCEventLogFunction.PROCESS_RESPONSE
import com.galrotra.usercreatedcontentevents.logging.UCCEventLogger.UCCEventLogFunction.START_SUBSCRIPTION
import com.galrotra.usercreatedcontentevents.logging.UCCEventLogger.UCCEventLogFunction.STOP_SUBSCRIPTION
import com.galrotra.usercreatedcontentevents.logging.UCCEventLogger.UCCEventLogFunction.UPDATE_CONNECTION_STATE
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

internal class UserCreatedContentEventRepositoryImpl(
    private val userConfig: UserCreatedContentEventManagerConfig,
    private val userCreatedContentEventApi: UserCreatedContentEventApi,
    private val userCreatedContentEventDAO: UserCreatedContentEventsDao,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    private val logger: UCCEventLogger
) : UserCreatedContentEventRepository {

    /**
     * Non-null while a subscription is starting or running. It is cleared by stopSubscription, by
     * processOnCompletion for the current job, and by the catch block, and only then can
     * startSubscription launch again.
     */
    private var job: Job? = null
    /**
     * Written only through updateSubscriptionConnectionState, so every real change is logged.
     */
    private val _connection = MutableStateFlow(SubscriptionConnectionState.DISCONNECTED)
    /**
     * No replay and no buffer, so emit suspends until all current collectors take the value. An
     * event emitted while nobody collects is lost.
     */
    private val _events = MutableSharedFlow<UserCreatedContentEvent>()

    override fun observeEvents(): Flow<UserCreatedContentEvent> = _events.asSharedFlow()
        // A simple safety net to ensure that the event flow returned to the public api is unique
        .distinctUntilChangedBy {
            // The key is null for every Error and for Messages without details, so two errors in a
            // row collapse into one. Only adjacent repeats are removed: ids A, A, B, A reach the
            // collector as A, B, A.
            if (it is UserCreatedContentEvent.Message) it.details?.eventId else null
        }

    override fun observeSubscriptionConnection(): StateFlow<SubscriptionConnectionState> =
        _connection.asStateFlow()

    override fun startSubscription() {
        processLoggingEvent(
            function = START_SUBSCRIPTION,
            message = "Attempting to connect to subscription..."
        )

        // A second call while a job exists leaves the state unchanged and does not restart
        // anything.
        if (job != null) {
            processLoggingEvent(
                function = START_SUBSCRIPTION,
                message = "Subscription connection already active. Ignoring request.",
            )
            return
        }

        updateSubscriptionConnectionState(SubscriptionConnectionState.CONNECTING)
        // Started only once assigned, so the completion check below always sees this job.
        job = coroutineScope.launch(start = CoroutineStart.LAZY) {
            // Counts failures for the whole job and is never reset after a successful response.
            // Three early failures plus a later one make the later one attempt #4.
            var currentAttempts = 0

            try {
                // onEach rethrows transport exceptions carried inside a response so that retryWhen
                // handles them. Responses with only GraphQL errors pass through to collect.
                userCreatedContentEventApi
                    .startSubscription(entity = UserCreatedContentEventEntity.MARKUP.value)
                    .onEach { response -> response.exception?.let { throw it } }
                    .retryWhen { cause, _ ->
                        currentAttempts++
                        processLoggingEvent(
                            function = START_SUBSCRIPTION,
                            message = "Error encountered on attempt #$currentAttempts: $cause",
                            error = cause
                        )

                        // The Boolean from shouldReconnect is the retryWhen result. When it is
                        // false, the cause goes to onCompletion and then to the catch block below.
                        userConfig
                            .shouldReconnect(currentAttempts)
                            .also { retry ->
                                if (retry) {
                                    updateSubscriptionConnectionState(
                                        state = SubscriptionConnectionState.RECONNECTING
                                    )
                                    // Waits before resubscribing. A cancellation during the wait
                                    // ends the job without another attempt.
                                    delay(userConfig.autoReconnectDelayMillis)
                                }
                            }
                    }
                    .onCompletion { cause ->
                        // A replaced or stopped job must not touch the current job or state.
                        if (currentCoroutineContext()[Job] === job) {
                            // Runs in the job's own coroutine. A null cause means the server ended
                            // the stream normally, and processOnCompletion reports that as
                            // TIMED_OUT.
                            processOnCompletion(cause, currentAttempts)
                        }
                    }
                    .collect { response ->
                        processLoggingEvent(
                            function = START_SUBSCRIPTION,
                            message = "Subscription response received."
                        )
                        // The first response after CONNECTING or RECONNECTING moves the state to
                        // CONNECTED. Later calls do nothing because the state is unchanged.
                        updateSubscriptionConnectionState(SubscriptionConnectionState.CONNECTED)
                        // An exception thrown here, such as a failing DAO insert, is downstream of
                        // retryWhen. It is not retried and ends the job through the catch block.
                        processSubscriptionResponse(response)
                    }
            } catch (e: Exception) {
                CoroutineUtils.rethrowIfCancelled(e)

                // Reached when reconnects are refused or when response processing throws.
                // processOnCompletion may already have set a state for the current job, and FAILED
                // below overrides it.
                _events.emit(value = UserCreatedContentEvent.Error(e))
                processLoggingEvent(
                    function = START_SUBSCRIPTION,
                    message = "Caught exception in subscription flow. " +
                        "Stopping subscription connection.",
                    error = e
                )
                updateSubscriptionConnectionState(SubscriptionConnectionState.FAILED)
                // Lets a later startSubscription launch a new job.
                job = null
            }
        }
        job?.start()
    }

    override fun stopSubscription() {
        processLoggingEvent(
            function = STOP_SUBSCRIPTION,
            message = "Client initiated subscription connection cancellation."
        )
        // The field is cleared before the cancelled coroutine runs onCompletion, so the identity
        // check there fails. The state stays DISCONNECTED.
        job?.cancel()
        job = null
        updateSubscriptionConnectionState(SubscriptionConnectionState.DISCONNECTED)

        processLoggingEvent(
            function = STOP_SUBSCRIPTION,
            message = "Subscription connection cancelled."
        )
    }

    /**
     * Each list the DAO emits is mapped element by element to domain objects. An empty list stays
     * empty.
     */
    override fun getEventsByEntityId(entityId: String): Flow<List<UserCreatedContentEventDetails>> =
        userCreatedContentEventDAO.fetchEventsByEntityId(entityId).map { entities ->
            entities.map { it.toDomain() }
        }

    /**
     * The checks run in order. With autoReconnectMaxAttempts 3 and 3 attempts the state is FAILED.
     * With 0 attempts and a null cause it is TIMED_OUT. With 1 attempt and a non-timeout error it
     * is DISCONNECTED. The attempts check requires at least one failure, so a clean close never
     * counts as exhausted.
     */
    private fun processOnCompletion(throwable: Throwable?, currentAttempts: Int) {
        job = null

        processLoggingEvent(
            function = PROCESS_ON_COMPLETION,
            message = "Subscription flow completed with state: $throwable"
        )

        // Reconnect attempts exhausted, we should let client code know
        if (currentAttempts > 0 && currentAttempts >= userConfig.autoReconnectMaxAttempts) {
            updateSubscriptionConnectionState(SubscriptionConnectionState.FAILED)
            return
        }

        // Happens when the complete exception is NOT a timeout
        if (throwable != null && !throwable.isTimeout()) {
            // Any non-null cause that isTimeout does not recognise ends here. A null cause goes to
            // the timeout branch.
            updateSubscriptionConnectionState(SubscriptionConnectionState.DISCONNECTED)
        } else {
            processLoggingEvent(
                function = PROCESS_ON_COMPLETION,
                message = "Connection timed out - normal 30 second behavior from onX server."
            )
            updateSubscriptionConnectionState(SubscriptionConnectionState.TIMED_OUT)
        }
    }

    private suspend fun processSubscriptionResponse(
        response: ApolloResponse<EventSyncSubscribeToUpdatesSubscription.Data>
    ) {
        processLoggingEvent(
            function = PROCESS_RESPONSE,
            message = "Processing subscription response - data: ${response.data}",
        )

        // Transport exceptions were already thrown in onEach, so in practice this branch handles
        // GraphQL errors. It emits an Error event and skips the payload even if data is present.
        if (response.hasErrors() || response.exception != null) {
            processSubscriptionResponseError(function = PROCESS_RESPONSE, response = response)
            return
        }

        // Process event received from the subscription
        val rawEvent = response.data?.eventSyncSubscribeToUpdates

        // The event is dropped without an Error emission. Only a log entry records it.
        if (rawEvent == null) {
            processLoggingEvent(
                function = PROCESS_RESPONSE,
                message = "Null or empty event received from subscription response"
            )
            return
        }

        // Map event received from the subscription into a domain level object
        val event = with(UserCreatedContentEventApiMapper) { rawEvent.mapToUserCreatedContentEvent() }

        // Drop events without an event id or entity id
        if (!isEventValid(event)) {
            // Blank or whitespace-only ids are dropped without a log entry, so the event is
            // neither stored nor emitted.
            return
        }

        // Save in local persistence
        userCreatedContentEventDAO.insertEvent(event.toEntity())

        // Emit the data received to the application observing events
        _events.emit(value = UserCreatedContentEvent.Message(details = event))

        processLoggingEvent(
            function = PROCESS_RESPONSE,
            message = "Mapped event: id=${event.eventId}",
        )
    }

    private suspend fun processSubscriptionResponseError(
        function: UCCEventLogFunction,
        response: ApolloResponse<EventSyncSubscribeToUpdatesSubscription.Data>
    ) {
        // Prefers the exception message, then the first GraphQL error message. The fallback text
        // is used when the chosen source gives null.
        val errorMessage = when {
            response.exception != null -> response.exception?.message
            response.hasErrors() -> response.errors?.firstOrNull()?.message
            else -> null
        } ?: "Unknown Apollo response error"

        // A new Throwable holds only the message, so collectors do not receive the original
        // exception or its type.
        _events.emit(value = UserCreatedContentEvent.Error(Throwable(errorMessage)))
        // The logged error is the exception's cause when there is one. Otherwise it is a new
        // Throwable built from the message.
        processLoggingEvent(
            function = function,
            message = "Apollo errors in response: $errorMessage",
            error = response.exception?.cause ?: Throwable(errorMessage)
        )
    }

    private fun isEventValid(event: UserCreatedContentEventDetails): Boolean =
        event.eventId.isNotBlank() && event.entityId.isNotBlank()

    private fun updateSubscriptionConnectionState(state: SubscriptionConnectionState) {
        // Skipping equal states avoids duplicate log lines. StateFlow would also ignore an equal
        // assignment.
        if (_connection.value == state) return

        processLoggingEvent(
            function = UPDATE_CONNECTION_STATE,
            message = "Updating subscription connection state: ${_connection.value} -> $state",
        )

        _connection.value = state
    }

    private fun processLoggingEvent(
        function: UCCEventLogFunction,
        message: String,
        error: Throwable? = null
    ) {
        logger.log(function, message, error)
    }

    /**
     * Inspects only the throwable and its direct cause by type. Deeper causes are not checked.
     */
    private fun Throwable.isTimeout(): Boolean {
        // Check the exception type first
        if (this is SocketTimeoutException || this.cause is SocketTimeoutException) {
            return true
        }

        // Check the exception message as a fallback
        return this.message?.contains("timeout", ignoreCase = true) == true ||
            this.message?.contains("timed out", ignoreCase = true) == true ||
            this.message?.contains("read timeout", ignoreCase = true) == true
    }
}
