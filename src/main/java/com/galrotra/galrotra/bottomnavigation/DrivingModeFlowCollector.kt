/*
 * Forwards each emitted pair of a driving-mode flag and a nullable juncture flag to the fragment's
 * driving-mode UI update.
 */
package com.galrotra.galrotra.bottomnavigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DrivingModeFlowCollector(
    private val scope: CoroutineScope,
    private val fragment: BottomNavigationFragment
) : FlowCollector<Pair<Boolean, Boolean?>> {
    override suspend fun emit(value: Pair<Boolean, Boolean?>) {
        // A null juncture value is dropped, so the UI changes only once both flags are known.
        value.second?.let { fragment.maybeSetDrivingModeUI(value.first, it) }
    }
}
