/*
 * Syncs the saved track, then emits a notification, the track and an exit, in that order.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.markups.data.entity.Track
import com.galrotra.galrotra.R
import kotlin.jvm.internal.Ref

suspend fun EditTrackViewModel.finishSave(track: Ref.ObjectRef<Track?>) {
    // Throws if the ref still holds null.
    synchronizer.syncMarkup(track.element!!)
    _notification.emit(R.string.track_saved)
    _trackSaved.emit(track.element!!)
    _exit.emit(EditTrackViewModel.ExitTrackEvent())
}
