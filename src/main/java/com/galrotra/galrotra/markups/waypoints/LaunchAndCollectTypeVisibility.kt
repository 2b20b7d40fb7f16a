/*
 * Ties the type-visibility collector to the owner's lifecycle: it starts at the given state, stops
 * below it, and suspends until destruction.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun CreateEditWaypointFragment.launchAndCollectTypeVisibility(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Int>
) = owner.repeatOnLifecycle(state) { flow.collectTypeVisibility(this@launchAndCollectTypeVisibility) }
