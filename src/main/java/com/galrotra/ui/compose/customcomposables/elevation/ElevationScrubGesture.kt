/*
 * Tracks one horizontal scrub on the elevation graph, writing the finger's x position into shared
 * state while the pointer stays down. It waits for a press, passes the touch slop, then follows
 * drag events until the pointer lifts or the drag is cancelled, and finally clears the offset, the
 * scrubbing data and the callback in that order.
 */
package com.galrotra.ui.compose.customcomposables.elevation

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalDragOrCancellation
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import com.galrotra.common.elevation.data.ElevationScrubbingData

suspend fun AwaitPointerEventScope.awaitElevationScrub(
    userScrubXOffset: MutableState<Float?>,
    elevationScrubbingData: MutableState<ElevationScrubbingData?>,
    clearElevationScrubbing: () -> Unit
) {
    val down = awaitFirstDown()
    // Moves inside the slop are consumed and already update the scrub position.
    awaitHorizontalTouchSlopOrCancellation(down.id) { change, _ ->
        change.consume()
        userScrubXOffset.value = change.position.x
    }.also { change ->
        if (change?.pressed == true) {
            // The drag may hand over to another pressed pointer, so follow the latest id
            var pointerId = change.id
            do {
                val horizontalDragChange = awaitHorizontalDragOrCancellation(pointerId)
                if (horizontalDragChange?.pressed == true) {
                    horizontalDragChange.consume()
                    userScrubXOffset.value = horizontalDragChange.position.x
                    pointerId = horizontalDragChange.id
                }
            } while (horizontalDragChange?.pressed == true)
        }
        // Runs even when the slop step returns null, so every ended or cancelled gesture leaves
        // the scrub cleared.
        userScrubXOffset.value = null
        elevationScrubbingData.value = null
        clearElevationScrubbing()
    }
}
