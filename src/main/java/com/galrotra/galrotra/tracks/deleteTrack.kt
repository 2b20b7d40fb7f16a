/*
 * Marks the track deleted and syncs it before signalling exit.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.markups.data.entity.Track
import kotlinx.coroutines.withContext

suspend fun EditTrackViewModel.deleteTrack(track: Track) {
    markupRepository.setMarkupDeleted(track)
    synchronizer.syncMarkup(track)
    // Only the exit emission is switched to mainDispatcher.
    withContext(mainDispatcher) {
        _exit.emit(EditTrackViewModel.ExitTrackEvent())
    }
}
