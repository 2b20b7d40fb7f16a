/*
 * Runs the delete-button visibility collector whenever the owner reaches the given lifecycle
 * state. It cancels the collector when the owner drops below that state and restarts it on return.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun CreateEditWaypointFragment.launchAndCollectDeleteButtonVisibility(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Int>
) = owner.repeatOnLifecycle(state) { flow.collectDeleteButtonVisibility(this@launchAndCollectDeleteButtonVisibility) }
