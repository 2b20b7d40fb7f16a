package com.galrotra.galrotra.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.StateFlow

/**
 * Remember the last value emitted by a [StateFlow]
 *
 * This API can be used to safely use a [StateFlow] to fill a [State] while your
 * lifecycle is at least [Lifecycle.State.STARTED] and stop collecting flow
 * immediately when lifecycle drops below [Lifecycle.State.STARTED].
 *
 * Every time there would be a new value posted into the [StateFlow] by the producer,
 * this will trigger a recomposition with the new value.
 *
 * @param owner defines which lifecycle will be used to stop/cancel the binding
 */
@Composable
fun <T> rememberStateFlow(
    stateFlow: StateFlow<T>,
    owner: LifecycleOwner = LocalLifecycleOwner.current
): State<T> {
    // Keyed on both arguments so a new flow or owner rebuilds the binding. Without remember, each
    // recomposition would restart collection.
    return remember(stateFlow, owner) {
        // The current value seeds the State, so it is filled before collection starts and keeps
        // its last value while stopped.
        stateFlow.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(stateFlow.value)
}
