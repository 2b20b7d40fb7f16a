/*
 * Collects footer configs while the owner is at least in the given state; each restart by
 * repeatOnLifecycle creates a new collector bound to that run's scope.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectBottomNavigationFooter(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<FooterButtonConfig?>,
    fragment: BottomNavigationFragment
) {
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collect(
            BottomNavigationFooterCollector(this, fragment)
        )
    }
}
