/*
 * Feeds MapViewMode values into a MapViewModeCollector whenever the owner reaches minActiveState
 * and cancels collection when it falls below; the call suspends until the owner is destroyed.
 */
package com.galrotra.galrotra.layers.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.map.MapViewMode
import kotlinx.coroutines.flow.Flow

internal suspend fun launchAndCollectViewLifecycleBlock(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<MapViewMode>,
    fragment: CombinedBasemapLayersFragment,
) {
    lifecycleOwner.repeatOnLifecycle(state = minActiveState) {
        flow.collect(collector = MapViewModeCollector(scope = this, fragment = fragment))
    }
}
