/*
 * Copies each scrubbing update onto both the map view model and the trim-track view model, so both
 * hold the most recent ScrubbingData.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.map.ScrubbingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TrimScrubbingCollector(
    private val scope: CoroutineScope,
    private val fragment: TrimTrackFragment,
) : FlowCollector<ScrubbingData> {
    override suspend fun emit(value: ScrubbingData) {
        fragment.mapViewModel.sketchingTrimmingData = value
        fragment.trimTrackViewModel.trimmingData = value
    }
}
