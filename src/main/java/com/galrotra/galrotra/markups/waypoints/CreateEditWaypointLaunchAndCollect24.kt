/*
 * Runs the block that launchAndCollect24Block builds from the flow and fragment whenever the
 * lifecycle is at least minActiveState.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CreateEditWaypointLaunchAndCollect24(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: CreateEditWaypointFragment
) {
    /**
     * Suspends until the lifecycle is destroyed, restarting the block each time the state is
     * reached again.
     */
    suspend operator fun invoke() { lifecycleOwner.repeatOnLifecycle(minActiveState, launchAndCollect24Block(flow, fragment)) }
}
