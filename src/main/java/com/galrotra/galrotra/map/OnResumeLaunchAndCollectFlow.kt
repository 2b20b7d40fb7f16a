/*
 * Collects the Boolean flow while the owner is at least minActiveState, calling loadAllLayers on
 * the component for each true value.
 */
package com.galrotra.galrotra.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun LifecycleOwner.onResumeLaunchAndCollectFlow(
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    component: MapMainComponent
) {
    // Suspends the caller until the lifecycle is destroyed; collection is cancelled below
    // minActiveState and restarts from the beginning when the state is reached again.
    repeatOnLifecycle(minActiveState) {
        flow.collect { if (it) component.loadAllLayers() }
    }
}
