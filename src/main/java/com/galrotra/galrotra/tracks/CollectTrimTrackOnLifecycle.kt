/*
 * Runs collection of a trim-track flow each time the owner's lifecycle reaches the given state,
 * and cancels it when the lifecycle drops below that state.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectTrimTrackOnLifecycle(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    flow: Flow<*>,
    fragment: TrimTrackFragment,
) = owner.repeatOnLifecycle(lifecycleState) { collectTrimTrackFlow(flow, fragment) }
