/*
 * Collects the connectivity and offline-mode flow into a ToolbarConnectivityCollector while this
 * owner is at least the given state. Collection is cancelled when the owner drops below that state
 * and restarts with a fresh collector when it returns.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.OfflineMode
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectToolbarConnectivity(
    state: Lifecycle.State,
    flow: Flow<Pair<Connectivity, OfflineMode>>,
    activity: MainActivity,
) {
    repeatOnLifecycle(state) {
        flow.collect(ToolbarConnectivityCollector(this, activity))
    }
}
