/*
 * Forwards each MapViewMode to the fragment's location button state, collecting only while the
 * owner is at least minActiveState and starting a fresh collection each time it re-enters that
 * state.
 */
package com.galrotra.galrotra.layers.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.map.MapViewMode
import kotlinx.coroutines.flow.Flow

internal suspend fun launchAndCollectLifecycleBlock(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<MapViewMode>,
    fragment: CombinedBasemapLayersFragment,
) {
    lifecycleOwner.repeatOnLifecycle(state = minActiveState) {
        flow.collect(collector = MapViewModeCollector(scope = this, fragment = fragment))
    }
}
