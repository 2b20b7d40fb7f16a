/*
 * Drives the save button's enabled state from a Boolean flow. Collection runs only while the owner
 * is at least in the given state, and it starts again each time that state is re-entered.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun collectEditTrackSaveButtonOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: EditTrackFragmentV2
) {
    owner.repeatOnLifecycle(state) {
        collectEditTrackSaveButtonFlow(
            flow,
            fragment
        )
    }
}
