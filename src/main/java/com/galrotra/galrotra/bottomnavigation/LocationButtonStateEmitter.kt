/*
 * Passes each collected value to the fragment's view model as the location button state.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.map.MapViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LocationButtonStateEmitter<T>(
    private val scope: CoroutineScope,
    private val fragment: BottomNavigationFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if a value is not a MapViewMode.
        fragment.bottomNavigationViewModel.setLocationButtonState(
            value as MapViewMode,
        )
    }
}
