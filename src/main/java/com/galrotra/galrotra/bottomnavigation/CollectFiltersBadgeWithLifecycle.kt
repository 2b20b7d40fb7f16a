/*
 * Runs filters badge collection only while the owner is at least in the given lifecycle state,
 * cancelling it on exit and restarting it on re-entry.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

private suspend fun collectFiltersBadgeWithLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: BottomNavigationFragment
) {
    // repeatOnLifecycle suspends until the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        collectFiltersBadgeVisibility(flow, fragment)
    }
}
