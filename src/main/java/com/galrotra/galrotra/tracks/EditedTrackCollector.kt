/*
 * Adds each emitted Track to the map view model's displayed markups, so every track the flow
 * produces is passed to the map for display.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.markups.data.entity.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class EditedTrackCollector(
    private val scope: CoroutineScope,
    private val fragment: EditTrackFragmentV2,
) : FlowCollector<Track> {
    override suspend fun emit(value: Track) {
        fragment.mapViewModel.addDisplayedMarkup(value)
    }
}
