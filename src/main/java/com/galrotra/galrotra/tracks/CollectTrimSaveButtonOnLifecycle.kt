/*
 * Restarts collection of the save-button Boolean flow whenever the owner's lifecycle reaches the
 * given state, and suspends until the owner is destroyed.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectTrimSaveButtonOnLifecycle(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: TrimTrackFragment,
) = owner.repeatOnLifecycle(lifecycleState) { collectTrimSaveButtonFlow(flow, fragment) }
