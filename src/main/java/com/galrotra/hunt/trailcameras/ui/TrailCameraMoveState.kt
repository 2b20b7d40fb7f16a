package com.galrotra.hunt.trailcameras.ui

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.trailcameras.TrailCamera

/** The move screen: the camera (null while loading), where it is to be placed and the last change's error message. */
data class TrailCameraMoveState(
    val status: Status,
    val trailCamera: TrailCamera?,
    val placement: MovePlacement?,
    val errorMessage: Int? = null,
) {
    enum class Status { LOADING, READY }

    data class MovePlacement(
        val location: ONXPoint,
        val locationName: String? = null,
        val orientation: TrailCamera.Orientation? = null,
        val moveMethod: AnalyticsEvent.MoveMethod,
    )
}
