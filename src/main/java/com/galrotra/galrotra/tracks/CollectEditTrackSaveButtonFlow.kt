/*
 * Collects the Boolean flow until the receiver scope is cancelled, handing each value to a
 * collector that toggles the save button.
 */
package com.galrotra.galrotra.tracks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectEditTrackSaveButtonFlow(
    flow: Flow<Boolean>,
    fragment: EditTrackFragmentV2
) {
    flow.collect(EditTrackSaveButtonCollector(this, fragment))
}
