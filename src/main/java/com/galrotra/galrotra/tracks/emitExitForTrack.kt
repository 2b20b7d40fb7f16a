/*
 * Emits an exit event that carries the given track.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.markups.data.entity.Track

suspend fun EditTrackViewModel.emitExitForTrack(track: Track) {
    _exit.emit(EditTrackViewModel.ExitTrackEvent(track))
}
