/*
 * Hands each emitted MapViewMode straight to the fragment's bottom navigation view model as the
 * location button state.
 */
package com.galrotra.galrotra.layers.simple

import com.galrotra.map.MapViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class MapViewModeCollector(
    private val scope: CoroutineScope,
    private val fragment: CombinedBasemapLayersFragment,
) : FlowCollector<MapViewMode> {
    override suspend fun emit(value: MapViewMode) {
        fragment.bottomNavigationViewModel.setLocationButtonState(value)
    }
}
