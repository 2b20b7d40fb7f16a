package com.galrotra.galrotra.routing.routebuilder

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.routing.routebuilder.model.RouteBuilderEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The route builder's state, shared by the map host (taps) and the deep links. While the builder is
 * active it takes the map's taps: each becomes a [RouteBuilderEvent.Tap] for the builder screen.
 */
@HiltViewModel
class RouteBuilderViewModel @Inject constructor() : ViewModel() {

    private val _state = MutableStateFlow(RouteBuilderState())
    internal val state: StateFlow<RouteBuilderState> = _state.asStateFlow()

    private val _events = MutableSharedFlow<RouteBuilderEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    internal val events: SharedFlow<RouteBuilderEvent> = _events.asSharedFlow()

    /** A map tap at ([x], [y]): taken (true) while the builder is active, else left to the map (false). */
    fun handleMapTap(x: Float, y: Float): Boolean {
        if (!_state.value.builderActive) return false
        _events.tryEmit(RouteBuilderEvent.Tap(x, y))
        return true
    }
}
