/*
 * Implements the camera contract for a session with no map: every getter reports a fixed neutral
 * state and every setter or command returns without acting. No state is stored, so calls may come
 * in any order and a value set through one member is never seen through another.
 */
package com.galrotra.map.nomap.components

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.CompassMargins
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.analytics.EventOrigin
import com.galrotra.map.components.CameraComponent

/**
 * A no-op camera component.
 * Camera state is meaningless without a map.
 */
internal class NoMapCameraComponent : CameraComponent {
    override val center: ONXPoint get() = ONXPoint(0.0,0.0)
    override val camera: ONXCameraPosition.Point get() = ONXCameraPosition.Point(ONXPoint(0.0,0.0))
    override val bearing: Double get() = 0.0
    override val tilt: Double get() = 0.0
    /**
     * Returns 0.0 for any bounds. The zoom level below is null rather than a number, so callers
     * must handle the absent case.
     */
    override fun getZoomForCameraBounds(position: ONXCameraPosition.Bounds): Double = 0.0
    override val zoomLevel: ONXZoomLevel? get() = null

    /**
     * Callbacks passed in, such as onCameraMoveCompleted here and onZoomComplete below, are
     * dropped and never invoked, so code that waits on them will not resume.
     */
    override fun setCameraPosition(position: ONXCameraPosition, shouldAnimate: Boolean, animationDuration: Int, isLocationSharing: Boolean, onCameraMoveCompleted: (() -> Unit)?) = Unit
    override fun setDefaultCameraPosition() = Unit

    override fun handleZoomRequested(zoomIn: Boolean, onZoomComplete: ((Int) -> Unit)?) = Unit

    override fun setCompassEnabled(value: Boolean) = Unit
    override fun setCameraTrackingChangedListener(listener: (MapViewMode, EventOrigin) -> Unit) = Unit
    override fun setCompassClickedListener(listener: (MapViewMode, EventOrigin) -> Unit) = Unit

    override fun resetRotationAngle() = Unit
    override fun resetTiltAngle() = Unit
    override fun setAllowTilt(value: Boolean) = Unit

    /**
     * Always reads false and discards writes, so a true value assigned here is not read back.
     */
    override var isAllowRotationByPinch: Boolean
        get() = false
        set(value) = Unit

    override fun zeroOutBearing(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?) = Unit
    override fun zeroOutPitch(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?) = Unit

    override fun setCompassMargins(compassMargins: CompassMargins) = Unit
}
