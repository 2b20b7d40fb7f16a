/*
 * Collects the Boolean flow until the receiver scope is cancelled, handing each value to a
 * collector that toggles the save button.
 */
package com.galrotra.galrotra.tracks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.EditTrackFragmentV2SetupObserversDefault5Collect(
    flow: Flow<Boolean>,
    fragment: EditTrackFragmentV2
) {
    flow.collect(EditTrackFragmentV2SetupObserversDefault5Collector(this, fragment))
}
