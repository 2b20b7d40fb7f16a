package com.galrotra.hunt.trailcameras.ui

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** The trail camera detail screen's tabs; the weather is that of the camera's placement, so only a camera in the field has it. */
enum class TrailCameraDetailTab(@StringRes val title: Int) {
    PHOTOS(R.string.trail_cameras_tab_photos),
    OVERVIEW(R.string.trail_cameras_tab_overview),
    WEATHER(R.string.trail_cameras_tab_weather),
    HISTORY(R.string.trail_cameras_tab_history);

    companion object {
        fun ordered(): List<TrailCameraDetailTab> = listOf(PHOTOS, OVERVIEW, WEATHER, HISTORY)
        fun orderedNotInField(): List<TrailCameraDetailTab> = listOf(PHOTOS, OVERVIEW, HISTORY)
    }
}
