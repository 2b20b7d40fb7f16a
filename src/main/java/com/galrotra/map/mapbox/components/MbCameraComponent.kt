/*
 * The Mapbox-backed camera component, in which the getters read the live cameraState and every
 * move becomes CameraOptions applied through setCamera. cameraOptionsFor translates each
 * ONXCameraPosition variant and also serves getZoomForCameraBounds, which computes a camera
 * without moving it. Listener fields are set here and read elsewhere in the module. The compass
 * click callback reports the map's view mode at the moment of the click.
 */
package com.galrotra.map.mapbox.components

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.map.CompassMargins
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.analytics.EventOrigin
import com.galrotra.map.components.CameraComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.mainThreadGuard
import com.galrotra.map.mapbox.toMapboxCoordinateBounds
import com.galrotra.map.mapbox.toMapboxEdgeInsets
import com.galrotra.map.mapbox.toONXCameraPosition
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import kotlin.math.roundToInt

/**
 * The Mapbox camera: reads the map's camera state and moves it. Moves are applied at once (the
 * completion callback runs right after), whether or not they were asked to animate.
 */
class MbCameraComponent(private val mapView: ONXMapboxView) : CameraComponent {

    /**
     * Re-reads mapView.mapboxMap on every access instead of capturing it at construction.
     */
    private val mapbox get() = mapView.mapboxMap

    /**
     * Internal with a private setter, so module code can read these fields but only the setters
     * here change them.
     */
    internal var cameraTrackingChangedListener: ((MapViewMode, EventOrigin) -> Unit)? = null
        private set
    internal var compassClickedListener: ((MapViewMode, EventOrigin) -> Unit)? = null
        private set

    override val camera: ONXCameraPosition.Point get() = mapbox.cameraState.toONXCameraPosition()
    override val bearing: Double get() = mapbox.cameraState.bearing
    override val tilt: Double get() = mapbox.cameraState.pitch
    override val center: ONXPoint get() = mapbox.cameraState.center.toONXPoint()
    /**
     * Keeps the fractional zoom: a zoom of 12.4 stays 12.4, and its nearestLevel is 12.
     */
    override val zoomLevel: ONXZoomLevel get() = ONXZoomLevel.fromLevel(mapbox.cameraState.zoom)

    override var isAllowRotationByPinch: Boolean
        get() = mapView.gestures.rotateEnabled
        set(value) {
            mapView.gestures.rotateEnabled = value
        }

    /**
     * Falls back to the current zoom when the computed options carry none.
     */
    override fun getZoomForCameraBounds(position: ONXCameraPosition.Bounds): Double =
        cameraOptionsFor(position).zoom ?: mapbox.cameraState.zoom

    override fun handleZoomRequested(zoomIn: Boolean, onZoomComplete: ((roundedZoom: Int) -> Unit)?) {
        // Steps one whole level from the current zoom, so 11.6 zoomed in becomes 12.6.
        val zoom = mapbox.cameraState.zoom + if (zoomIn) 1.0 else -1.0
        setCamera(CameraOptions.Builder().zoom(zoom).build())
        // Reads the zoom after applying it, so the callback gets the applied value rounded (13 for
        // 12.6), even if the map limited it.
        onZoomComplete?.invoke(mapbox.cameraState.zoom.roundToInt())
    }

    override fun setAllowTilt(allowTilt: Boolean) {
        mapView.gestures.pitchEnabled = allowTilt
    }

    override fun setCameraPosition(
        position: ONXCameraPosition,
        shouldAnimate: Boolean,
        animationDuration: Int,
        isLocationSharing: Boolean,
        onCameraMoveCompleted: (() -> Unit)?,
    ) {
        mainThreadGuard()
        setCamera(cameraOptionsFor(position))
        // Runs synchronously once setCamera has returned.
        onCameraMoveCompleted?.invoke()
    }

    /** The camera that shows [position]: its point centred (or offsetY px above the centre), or its bounds fitted inside the padding. */
    private fun cameraOptionsFor(position: ONXCameraPosition): CameraOptions {
        // Point sets zero padding explicitly, which clears any padding left by an earlier offset
        // or bounds move.
        val builder = when (position) {
            is ONXCameraPosition.Point ->
                CameraOptions.Builder().center(position.point.toPoint()).zoom(position.zoom?.level)
                    .padding(EdgeInsets(0.0, 0.0, 0.0, 0.0))
            // Bottom padding of twice the offset shows the point offsetY px above the view's centre.
            is ONXCameraPosition.PointWithOffset ->
                CameraOptions.Builder().center(position.point.toPoint()).zoom(position.zoom?.level)
                    .padding(EdgeInsets(0.0, 0.0, 2.0 * position.offsetY, 0.0))
            is ONXCameraPosition.Bounds -> mapbox.cameraForCoordinateBounds(
                position.bounds.toMapboxCoordinateBounds(),
                position.padding.toMapboxEdgeInsets(mapView),
                position.bearing,
                position.tilt,
            ).toBuilder()
        }
        // A null bearing or tilt leaves the option unset, so the camera keeps its current value.
        return builder.bearing(position.bearing).pitch(position.tilt).build()
    }

    private fun setCamera(options: CameraOptions) {
        mapbox.setCamera(options)
    }

    override fun setCompassEnabled(enabled: Boolean) {
        mapView.compass.enabled = enabled
    }

    override fun setCompassMargins(compassMargins: CompassMargins) {
        mapView.compass.apply {
            marginLeft = compassMargins.left
            marginTop = compassMargins.top
            marginRight = compassMargins.right
            marginBottom = compassMargins.bottom
        }
    }

    override fun setCameraTrackingChangedListener(listener: (mode: MapViewMode, origin: EventOrigin) -> Unit) {
        cameraTrackingChangedListener = listener
    }

    override fun setCompassClickedListener(listener: (mode: MapViewMode, origin: EventOrigin) -> Unit) {
        // Each call registers one more click listener on the compass, and earlier listeners stay
        // registered.
        compassClickedListener = listener
        mapView.compass.addCompassClickListener { listener(mapView.location.currentMapViewMode, EventOrigin.COMPASS_BUTTON) }
    }

    override fun zeroOutBearing(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?) {
        // Only the bearing is set, so centre, zoom and pitch stay unchanged.
        setCamera(CameraOptions.Builder().bearing(0.0).build())
        cameraOperation?.invoke()
    }

    override fun zeroOutPitch(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?) {
        setCamera(CameraOptions.Builder().pitch(0.0).build())
        cameraOperation?.invoke()
    }

    /** The whole contiguous United States. */
    override fun setDefaultCameraPosition() {
        // Also resets bearing and pitch to 0.
        setCamera(CameraOptions.Builder().center(DEFAULT_CENTER.toPoint()).zoom(DEFAULT_ZOOM).bearing(0.0).pitch(0.0).build())
    }

    /**
     * Passes shouldAnimate false and no callback.
     */
    override fun resetTiltAngle() = zeroOutPitch(false, null)

    override fun resetRotationAngle() = zeroOutBearing(false, null)

    private companion object {
        // Latitude comes first and longitude second.
        val DEFAULT_CENTER = ONXPoint(39.8283, -98.5795)
        const val DEFAULT_ZOOM = 3.0
    }
}
