/*
 * Turns AttributionEvent values into state changes and one-shot signals: a toggle flips
 * isTelemetryEnabled in a StateFlow, and an exit emits once on a SharedFlow.
 */
package com.galrotra.galrotra.attribution

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AttributionViewModel : ViewModel() {

    private val _state = MutableStateFlow(AttributionState(isTelemetryEnabled = false))
    val state: StateFlow<AttributionState> = _state

    /**
     * With no replay, an exit emitted while nothing collects is dropped, and new collectors see
     * only later exits.
     */
    private val _exit = MutableSharedFlow<Unit>()
    val exit: SharedFlow<Unit> = _exit.asSharedFlow()

    fun onEvent(attributionEvent: AttributionEvent) {
        when (attributionEvent) {
            AttributionEvent.TelemetryToggle -> {
                // Starting from false, one toggle gives true and a second gives false.
                _state.update { state ->
                    state.copy(isTelemetryEnabled = !_state.value.isTelemetryEnabled)
                }
            }

            // emit suspends, so it runs in viewModelScope and is cancelled when the view model is
            // cleared.
            AttributionEvent.Exit -> viewModelScope.launch {
                _exit.emit(Unit)
            }
        }
    }
}
