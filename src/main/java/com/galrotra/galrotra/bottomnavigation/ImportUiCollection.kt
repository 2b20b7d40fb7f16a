/*
 * Runs import badge collection only while the owner is at least in the given lifecycle state,
 * cancelling it when the owner drops below that state and restarting it on re-entry.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.badge.BadgeDrawable
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding

import kotlinx.coroutines.flow.Flow

private suspend fun collectImportUi(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>,
    badge: BadgeDrawable,
    binding: FragmentBottomNavigationBinding,
    fragment: BottomNavigationFragment
) {
    // The flow is star-projected, so it may carry any element type; the badge, binding and
    // fragment pass through unchanged.
    owner.repeatOnLifecycle(state) {
        collectImportBadge(flow, badge, binding, fragment)
    }
}
