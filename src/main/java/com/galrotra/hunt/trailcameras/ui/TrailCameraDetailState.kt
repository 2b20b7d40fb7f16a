package com.galrotra.hunt.trailcameras.ui

import com.galrotra.hunt.trailcameras.TrailCamera

/** The trail camera detail screen: its camera (null while loading), tabs, the last action's message and the map state. */
data class TrailCameraDetailState(
    val status: Status,
    val interactionState: Int?,
    val tabs: List<TrailCameraDetailTab>,
    val trailCamera: TrailCamera?,
    val hiddenOnMap: Boolean,
    val showHardDeleteNotification: Boolean,
) {
    enum class Status { LOADING, READY }
}
