/*
 * Collects offline map button items only while the given lifecycle owner is at least in the given
 * state.
 */
package com.galrotra.galrotra.offline

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.offline.recycler.OfflineMapButtonAdapter
import kotlinx.coroutines.flow.Flow

/**
 * Handles download button UI updates
 */
internal suspend fun OfflineMapsV2Fragment.collectOfflineButtonItems(
    viewLifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<OfflineMapButtonAdapter.OfflineMapButtonItem>,
) {
    // Suspends until the lifecycle is destroyed, restarting collection each time it reaches state
    // and cancelling it when it drops below.
    viewLifecycleOwner.repeatOnLifecycle(state) {
        flow.collect(OfflineButtonItemCollector(this, this@collectOfflineButtonItems))
    }
}
