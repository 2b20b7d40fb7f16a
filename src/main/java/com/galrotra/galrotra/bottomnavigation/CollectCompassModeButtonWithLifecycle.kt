/*
 * Shows or hides the compass mode button from a flow that is collected only while the owner is at
 * least in minActiveState.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> collectCompassModeButtonWithLifecycle(owner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<T>, fragment: BottomNavigationFragment) {
    // Each time the owner re-enters the state, collection restarts with a fresh collector.
    owner.repeatOnLifecycle(minActiveState) {
        flow.collect(CompassModeButtonCollector(scope = this, fragment = fragment))
    }
}
