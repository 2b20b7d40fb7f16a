/*
 * The camera's note is accepted only while no local note edit has been set.
 */
package com.galrotra.hunt.trailcameras.read

import com.galrotra.hunt.trailcameras.TrailCamera

public data class TrailCamerasDetailNoteState(
    private val updatedNote: TrailCamera.Note? = null,
) {
    val shouldAcceptDataFromCamera: Boolean = updatedNote == null
}
