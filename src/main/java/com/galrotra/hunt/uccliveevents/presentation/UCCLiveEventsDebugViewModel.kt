/*
 * Backs the live-events debug sheet by combining a visibility flag, the repository's connection
 * state and a list of received messages into one UI state. connect starts a single collector of
 * the repository's events, which prepends each one as an event or error item, and then asks the
 * repository to connect. clear empties the list without stopping collection.
 */
package com.galrotra.hunt.uccliveevents.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.hunt.uccliveevents.domain.model.UCCMessage
import com.galrotra.hunt.uccliveevents.domain.repository.UCCLiveEventsRepository
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveMessageItemState
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.toUCCLiveEventErrorItemState
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.toUCCLiveEventItemState
import com.galrotra.hunt.uccliveevents.presentation.features.status.state.UCCLiveEventsConnectionUiState
import com.galrotra.hunt.uccliveevents.presentation.features.status.state.toSubscriptionUiState
import com.galrotra.hunt.uccliveevents.presentation.state.UCCLiveEventsDebugSheetUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The live-events debug sheet (employees): whether it shows, the service connection, and the events received since
 * the sheet connected (newest first) until cleared.
 */
@HiltViewModel
class UCCLiveEventsDebugViewModel @Inject constructor(
    private val repository: UCCLiveEventsRepository,
) : ViewModel() {

    private val _bottomSheetShown = MutableStateFlow(false)
    val bottomSheetShown: StateFlow<Boolean> = _bottomSheetShown.asStateFlow()

    /**
     * Newest first; it grows until clear is called.
     */
    private val events = MutableStateFlow<List<UCCLiveMessageItemState>>(emptyList())
    /**
     * Set on the first connect and never reset, so later connects reuse that collector and only
     * call repository.connect.
     */
    private var eventsJob: Job? = null

    /**
     * Eagerly starts collecting as soon as the view model exists. Until each of the three sources
     * has emitted once, the state stays the default UCCLiveEventsDebugSheetUiState().
     */
    val uiState: StateFlow<UCCLiveEventsDebugSheetUiState> =
        combine(_bottomSheetShown, repository.observeConnection(), events) { shown, connection, events ->
            UCCLiveEventsDebugSheetUiState(
                isVisible = shown,
                connectionState = UCCLiveEventsConnectionUiState(subscriptionState = connection.toSubscriptionUiState()),
                events = events,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, UCCLiveEventsDebugSheetUiState())

    fun showBottomSheet(show: Boolean) {
        _bottomSheetShown.value = show
    }

    fun connect() {
        if (eventsJob == null) {
            eventsJob = viewModelScope.launch {
                repository.observeEvents().collect { message ->
                    val item = when (message) {
                        is UCCMessage.Event -> UCCLiveMessageItemState.Event(message.event.toUCCLiveEventItemState())
                        is UCCMessage.Error -> UCCLiveMessageItemState.Error(message.error.toUCCLiveEventErrorItemState())
                    }
                    // Prepends, so index 0 is always the latest message.
                    events.update { listOf(item) + it }
                }
            }
        }
        repository.connect()
    }

    /**
     * The event collector keeps running after this and ends only with viewModelScope.
     */
    fun disconnect() = repository.disconnect()

    fun clear() {
        events.value = emptyList()
    }
}
