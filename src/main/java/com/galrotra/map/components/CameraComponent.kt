/*
 * Declares the camera controls the map exposes: reading the current position, bearing, tilt,
 * center and zoom, moving or resetting the camera, and wiring compass and tracking listeners.
 */
package com.galrotra.map.components

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.CompassMargins
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.analytics.EventOrigin
import com.galrotra.map.plugins.MapEntity

interface CameraComponent : MapEntity{
    val camera: ONXCameraPosition.Point
    val bearing: Double
    val tilt: Double
    val center: ONXPoint
    /**
     * Nullable, so callers must handle the case where no zoom level is available.
     */
    val zoomLevel: ONXZoomLevel?
    fun getZoomForCameraBounds(position: ONXCameraPosition.Bounds): Double
    var isAllowRotationByPinch: Boolean
    fun handleZoomRequested(zoomIn: Boolean, onZoomComplete: ((roundedZoom: Int) -> Unit)?)
    fun setAllowTilt(allowTilt: Boolean)
    /**
     * Only position is required; by default the move is not animated and not flagged as location
     * sharing, the duration defaults to 2000, and there is no completion callback.
     */
    fun setCameraPosition(
        position: ONXCameraPosition,
        shouldAnimate: Boolean = false,
        animationDuration: Int = 2000,
        isLocationSharing: Boolean = false,
        onCameraMoveCompleted: (() -> Unit)? = null
    )
    fun setCompassEnabled(enabled: Boolean)
    fun setCompassMargins(compassMargins: CompassMargins)
    fun setCameraTrackingChangedListener(listener: (mode: MapViewMode, origin: EventOrigin) -> Unit)
    fun setCompassClickedListener(listener: (mode: MapViewMode, origin: EventOrigin) -> Unit)

    /**
     * Unlike zeroOutPitch, the cameraOperation callback here defaults to null, so callers may
     * leave it out.
     */
    fun zeroOutBearing(shouldAnimate: Boolean, cameraOperation: (() -> Unit)? = null)
    fun zeroOutPitch(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?)
    fun setDefaultCameraPosition()
    fun resetTiltAngle()
    fun resetRotationAngle()
}
