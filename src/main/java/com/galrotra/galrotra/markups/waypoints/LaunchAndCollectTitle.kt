/*
 * Collects title updates only while the owner is at least in the given lifecycle state. Collection
 * restarts each time the owner re-enters that state.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.core.ui.string.StringWrapper
import kotlinx.coroutines.flow.Flow

internal suspend fun CreateEditWaypointFragment.launchAndCollectTitle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<StringWrapper>
) = owner.repeatOnLifecycle(state) { flow.collectTitle(this@launchAndCollectTitle) }
