/*
 * Collects the Track flow until the calling coroutine is cancelled, giving each track to a
 * collector that adds it to the map's displayed markups.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.markups.data.entity.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectEditedTrackFlow(
    flow: Flow<Track>,
    fragment: EditTrackFragmentV2
) {
    flow.collect(EditedTrackCollector(this, fragment))
}
