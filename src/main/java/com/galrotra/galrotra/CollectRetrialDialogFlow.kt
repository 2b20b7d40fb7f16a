/*
 * Runs collectRetrialResults only while the lifecycle owner is at least the given state.
 * Collection is cancelled when the owner drops below that state and restarts from scratch when it
 * returns.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectRetrialDialogFlow(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    retrialFlow: Flow<Boolean>,
    activity: MainActivity,
) {
    lifecycleOwner.repeatOnLifecycle(state) {
        collectRetrialResults(this, retrialFlow, activity)
    }
}
