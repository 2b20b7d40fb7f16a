package com.galrotra.galrotra.map

import com.galrotra.map.ONXCameraPosition

/**
 * Set the camera position.
 *
 * @property position value to set the camera position to
 * @property shouldAnimate should we animate the movement?
 * @property animationDurationMS how long to animate the movement
 */
internal data class SetCameraPosition(
    val position: ONXCameraPosition,
    val shouldAnimate: Boolean,
    val animationDurationMS: Int,
    val isBottomNavigationSheetShowing: Boolean,
    val isLocationSharing: Boolean,
    val onCameraMoveCompleted: (() -> Unit)?,
)
