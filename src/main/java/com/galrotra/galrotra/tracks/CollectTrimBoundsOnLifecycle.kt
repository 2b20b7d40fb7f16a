/*
 * Ties collection of nullable trim bounds to the owner's lifecycle, so collection starts on
 * reaching the given state, is cancelled below it, and restarts on return.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import com.galrotra.geometry.ONXBoundingBox

suspend fun collectTrimBoundsOnLifecycle(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    flow: Flow<ONXBoundingBox?>,
    fragment: TrimTrackFragment,
) = owner.repeatOnLifecycle(lifecycleState) { collectTrimBoundsFlow(flow, fragment) }
