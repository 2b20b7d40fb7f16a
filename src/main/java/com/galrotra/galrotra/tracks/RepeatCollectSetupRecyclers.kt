/*
 * Collects the flow anew each time the owner's lifecycle reaches minActiveState, and cancels that
 * collection when the lifecycle falls below that state.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Restarts the collection each time the owner's lifecycle reaches minActiveState.
private suspend fun <T> EditTrackFragmentV2.repeatCollectSetupRecyclers(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    onEach: suspend EditTrackFragmentV2.(CoroutineScope, T) -> Unit,
) = lifecycleOwner.repeatOnLifecycle(minActiveState) {
    // Passes the repeat block's own scope, so work that onEach launches ends with this round of
    // collection.
    collectSetupRecyclers(this, flow, onEach)
}
