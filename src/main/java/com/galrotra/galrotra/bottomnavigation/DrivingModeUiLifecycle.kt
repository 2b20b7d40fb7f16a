package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the flow each time the owner reaches the given state.
suspend inline fun LifecycleOwner.collectDrivingModeUiOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<Pair<Boolean, Boolean?>>,
    fragment: BottomNavigationFragment,
) = repeatOnLifecycle(state) {
    // Collection is cancelled when the owner drops below the state, and a new emitter is built
    // each time it re-enters.
    collectDrivingModeUi(flow, fragment)
}
