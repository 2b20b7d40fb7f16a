/*
 * Adapts the shared camera interface to an Onyx map. Every read goes to the map's current zoom
 * state, and every move ends in one flyTo call on the map camera. Requested positions are routed
 * by subtype (plain point, point with a vertical offset, or bounds). Each route fills in zoom,
 * tilt and bearing before flying; the offset and bounds routes first ask the map to compute a
 * fitted center. Relative operations, such as stepping the zoom or clearing bearing or pitch, read
 * the live state first. Animation is expressed only as a flight duration, where zero means an
 * immediate jump.
 */
package com.galrotra.map.onyx.components

import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.CompassMargins
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPadding
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.analytics.EventOrigin
import com.galrotra.map.components.CameraComponent
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.onyx.api.OnyxMap
import kotlin.math.roundToInt

/**
 * Android-specific implementation of the CameraComponent interface for OnX Onyx maps.
 *
 * This component manages camera operations including positioning, zooming, rotation,
 * tilt, and padding for the Onyx mapping system.
 *
 * @param onyxView The Onyx map view instance
 */
class OnyxCameraComponent(
    val onyxView: OnxOnyxView,
) : CameraComponent {
    private val tag: String = "OnyxCameraComponent"
    /**
     * Read through the view on every access rather than cached, so each call uses whatever map the
     * view holds at that moment.
     */
    private val map: OnyxMap get() = onyxView.map

    private var isCompassEnabled: Boolean = false

    private var cameraTrackingChangedListener: ((MapViewMode, EventOrigin) -> Unit)? = null
    private var compassClickedListener: ((MapViewMode, EventOrigin) -> Unit)? = null

    /**
     * Falls back to latitude and longitude 0,0 when the map reports no focus point.
     */
    override val center: ONXPoint get() = map.camera.zoomState.focus ?: ONXPoint(0.0, 0.0)

    /**
     * Rounds the fractional map zoom to the nearest whole level, so 4.6 reports as level 5. The
     * camera property instead passes the raw value.
     */
    override val zoomLevel: ONXZoomLevel get() = ONXZoomLevel.fromLevel(map.camera.zoomState.zoom.roundToInt())

    override val bearing: Double get() = map.camera.zoomState.heading

    override val tilt: Double get() = map.camera.zoomState.pitch

    override var isAllowRotationByPinch: Boolean
        get() = onyxView.gestures.rotateEnabled
        set(value) {
            onyxView.gestures.rotateEnabled = value
        }

    override fun setAllowTilt(value: Boolean) {
        onyxView.gestures.setPitchEnabled(value)
    }

    override fun setCompassEnabled(isCompassEnabled: Boolean) {
        this.isCompassEnabled = isCompassEnabled
    }

    override fun setDefaultCameraPosition() {
        setCameraPosition(DEFAULT_CAMERA)
    }

    /**
     * The animation flag, duration and completion callback are forwarded unchanged to whichever
     * subtype handler matches. Setting shouldAnimate to false turns every route into a
     * zero-duration jump.
     */
    override fun setCameraPosition(
        position: ONXCameraPosition,
        shouldAnimate: Boolean,
        animationDuration: Int,
        isLocationSharing: Boolean,
        onCameraMoveCompleted: (() -> Unit)?,
    ) {
        Log.d("setCameraPosition: $position, animate=$shouldAnimate, duration=$animationDuration", tag = tag)

        when (position) {
            is ONXCameraPosition.Point ->
                setCameraPositionByPoint(
                    position = position,
                    shouldAnimate = shouldAnimate,
                    animationDuration = animationDuration,
                    onCameraMoveCompleted = onCameraMoveCompleted,
                )

            is ONXCameraPosition.PointWithOffset ->
                setCameraPositionByPointWithOffset(
                    position = position,
                    shouldAnimate = shouldAnimate,
                    animationDuration = animationDuration,
                    onCameraMoveCompleted = onCameraMoveCompleted,
                )

            is ONXCameraPosition.Bounds ->
                setCameraPositionByBounds(
                    position = position,
                    shouldAnimate = shouldAnimate,
                    animationDuration = animationDuration,
                    onCameraMoveCompleted = onCameraMoveCompleted,
                )
        }
    }

    /**
     * Flies straight to the point. Any zoom, bearing or tilt left null keeps the camera's current
     * value, so a Point carrying only a coordinate pans without changing zoom or orientation. The
     * duration is animationDuration in milliseconds when animating, and 0 otherwise.
     */
    private fun setCameraPositionByPoint(
        position: ONXCameraPosition.Point,
        shouldAnimate: Boolean,
        animationDuration: Int,
        onCameraMoveCompleted: (() -> Unit)? = null,
    ) {
        val currentState = map.camera.zoomState
        val zoom = (position.zoom?.level ?: currentState.zoom).toFloat()
        val bearing = (position.bearing ?: currentState.heading).toFloat()
        val tilt = (position.tilt ?: currentState.pitch).toFloat()
        val duration = if (shouldAnimate) animationDuration.toFloat() else 0f

        map.camera.flyTo(
            lon = position.point.longitude.toFloat(),
            lat = position.point.latitude.toFloat(),
            zoom = zoom,
            bearing = bearing,
            pitch = tilt,
            durationMS = duration,
            onComplete = onCameraMoveCompleted,
        )
    }

    /**
     * Fits a degenerate box whose four edges are all the same point, with offsetY as the bottom
     * padding. Only the center of that fit is used, so the flight lands on a center displaced from
     * the point by the padding's effect. Zoom, tilt and bearing come from the request or fall back
     * to the current state, and the same bearing and pitch are passed to both the fit and the
     * flight so they agree.
     */
    private fun setCameraPositionByPointWithOffset(
        position: ONXCameraPosition.PointWithOffset,
        shouldAnimate: Boolean,
        animationDuration: Int,
        onCameraMoveCompleted: (() -> Unit)? = null,
    ) {
        // For offset positioning, we use cameraForBounds on the single point with the Y offset as bottom padding
        val currentState = map.camera.zoomState

        // Requested values, falling back to the current camera state
        val currentZoom = position.zoom?.level ?: currentState.zoom
        val currentTilt = position.tilt ?: currentState.pitch
        val currentBearing = position.bearing ?: currentState.heading
        val currentZoomFloat = currentZoom.toFloat()
        val currentTiltFloat = currentTilt.toFloat()
        val currentBearingFloat = currentBearing.toFloat()
        // Holds the flight duration given to flyTo: animationDuration when animating, else 0.
        val yDiff = if (shouldAnimate) animationDuration.toFloat() else 0f

        // Compute the camera center shifted by the offset
        val cameraPosition =
            map.camera.cameraForBounds(
                northLat = position.point.latitude.toFloat(),
                eastLon = position.point.longitude.toFloat(),
                southLat = position.point.latitude.toFloat(),
                westLon = position.point.longitude.toFloat(),
                paddingBottom = position.offsetY,
                bearing = currentBearingFloat,
                pitch = currentTiltFloat,
            )

        // Apply the calculated position with the zoom/tilt/bearing values
        map.camera.flyTo(
            lon = cameraPosition.lon,
            lat = cameraPosition.lat,
            zoom = currentZoomFloat,
            bearing = currentBearingFloat,
            pitch = currentTiltFloat,
            durationMS = yDiff,
            onComplete = onCameraMoveCompleted,
        )
    }

    /**
     * Unlike the point routes, a null bearing or tilt becomes 0 rather than the camera's current
     * value. The flight then takes lon, lat, zoom, bearing and pitch all from the fitted result,
     * so the zoom is whatever makes the padded bounds fit.
     */
    fun setCameraPositionByBounds(
        position: ONXCameraPosition.Bounds,
        shouldAnimate: Boolean,
        animationDuration: Int,
        onCameraMoveCompleted: (() -> Unit)? = null,
    ) {
        val bounds = position.bounds
        val bearing = position.bearing?.toFloat() ?: 0f
        val tilt = position.tilt?.toFloat() ?: 0f
        val duration = if (shouldAnimate) animationDuration.toFloat() else 0f

        // Convert ONXCameraPadding to pixel values for Onyx
        val paddingPixels = convertPaddingToPixels(position.padding)

        // Get camera position for bounds using Onyx's cameraForBounds
        val cameraPosition =
            map.camera.cameraForBounds(
                northLat = bounds.upperRight.latitude.toFloat(),
                eastLon = bounds.upperRight.longitude.toFloat(),
                southLat = bounds.lowerLeft.latitude.toFloat(),
                westLon = bounds.lowerLeft.longitude.toFloat(),
                paddingTop = paddingPixels.top,
                paddingRight = paddingPixels.right,
                paddingBottom = paddingPixels.bottom,
                paddingLeft = paddingPixels.left,
                bearing = bearing,
                pitch = tilt,
            )

        // Apply the calculated camera position
        map.camera.flyTo(
            lon = cameraPosition.lon,
            lat = cameraPosition.lat,
            zoom = cameraPosition.zoom,
            bearing = cameraPosition.bearing,
            pitch = cameraPosition.pitch,
            durationMS = duration,
            onComplete = onCameraMoveCompleted,
        )
    }

    // Padding values in pixels
    data class PixelPadding(
        val top: Float,
        val right: Float,
        val bottom: Float,
        val left: Float,
    )

    // Helper function to convert ONXCameraPadding to pixel values
    fun convertPaddingToPixels(padding: ONXCameraPadding): PixelPadding {
        /**
         * Padding is treated as fractions of the view's measured size: top and bottom scale by
         * height, left and right by width. For example, 0.1 top on a 2000-pixel-tall view gives
         * 200 pixels. Before the view is measured both sizes are 0, so every padding comes out 0.
         */
        val viewHeight = onyxView.measuredHeight
        val viewWidth = onyxView.measuredWidth

        return PixelPadding(
            top = (padding.top * viewHeight).toFloat(),
            right = (padding.right * viewWidth).toFloat(),
            bottom = (padding.bottom * viewHeight).toFloat(),
            left = (padding.left * viewWidth).toFloat(),
        )
    }

    /**
     * Runs the same padded fit as the bounds route but only returns the zoom and moves nothing.
     * Bearing and tilt are not passed to this calculation.
     */
    override fun getZoomForCameraBounds(position: ONXCameraPosition.Bounds): Double {
        val bounds = position.bounds
        val paddingPixels = convertPaddingToPixels(position.padding)

        return map.camera.zoomForBounds(
            northLat = bounds.upperRight.latitude.toFloat(),
            eastLon = bounds.upperRight.longitude.toFloat(),
            southLat = bounds.lowerLeft.latitude.toFloat(),
            westLon = bounds.lowerLeft.longitude.toFloat(),
            paddingTop = paddingPixels.top,
            paddingRight = paddingPixels.right,
            paddingBottom = paddingPixels.bottom,
            paddingLeft = paddingPixels.left,
        ).toDouble()
    }

    /**
     * Steps one whole level from the current zoom as given by nearestLevel. It returns without
     * calling onZoomComplete when there is no level, when zooming in at 22 or above, or when
     * zooming out at 2 or below. For example, level 7 zooming in flies to 8 over 200 ms and then
     * reports 8, while level 2 zooming out does nothing.
     */
    override fun handleZoomRequested(
        zoomIn: Boolean,
        onZoomComplete: ((Int) -> Unit)?,
    ) {
        val currentPosition = camera
        val zoom = currentPosition.zoom?.nearestLevel ?: return

        // Check zoom bounds to prevent going beyond min/max levels
        if (zoomIn && zoom >= 22) return
        if (!zoomIn && zoom <= 2) return

        val newZoom = (zoom + if (zoomIn) 1 else -1).toDouble().coerceIn(0.0, 23.0)

        // Preserve current tilt and bearing values with the new zoom level
        val updatedPosition =
            ONXCameraPosition.Point(
                point = currentPosition.point,
                zoom = ONXZoomLevel.fromLevel(newZoom),
                tilt = currentPosition.tilt,
                bearing = currentPosition.bearing,
            )

        // Reuses the Point route with the current point, tilt and bearing, so only zoom changes.
        // The trailing lambda is the move-completed callback, so onZoomComplete fires after the
        // flight finishes.
        setCameraPosition(
            position = updatedPosition,
            shouldAnimate = true,
            animationDuration = 200,
        ) {
            // Converts the stepped double back to the whole level that was requested.
            onZoomComplete?.invoke(newZoom.toInt())
        }
    }

    /**
     * Builds a Point from the live zoom state using the raw fractional zoom, unlike zoomLevel. It
     * applies the same 0,0 fallback as center when focus is missing.
     */
    override val camera: ONXCameraPosition.Point get() {
        val zoomState = map.camera.zoomState
        return ONXCameraPosition.Point(
            point = zoomState.focus ?: ONXPoint(0.0, 0.0),
            zoom = ONXZoomLevel.fromLevel(zoomState.zoom),
            tilt = zoomState.pitch,
            bearing = zoomState.heading,
        )
    }

    /**
     * Flies only when heading is above 0; a heading of 0 or below counts as already zeroed.
     * cameraOperation runs in both cases: after the 100 ms flight when animated, or immediately
     * when the flight is skipped.
     */
    override fun zeroOutBearing(
        shouldAnimate: Boolean,
        cameraOperation: (() -> Unit)?,
    ) {
        val zoomState = map.camera.zoomState

        if (zoomState.heading > 0.0) {
            val duration = if (shouldAnimate) 100f else 0f

            // Keeps the current focus, zoom and pitch; a missing focus is flown to 0,0.
            map.camera.flyTo(
                lon = (zoomState.focus?.longitude ?: 0.0).toFloat(),
                lat = (zoomState.focus?.latitude ?: 0.0).toFloat(),
                zoom = zoomState.zoom.toFloat(),
                bearing = 0f,
                pitch = zoomState.pitch.toFloat(),
                durationMS = duration,
                onComplete = cameraOperation,
            )
        } else {
            cameraOperation?.invoke()
        }
    }

    /**
     * Mirrors zeroOutBearing for pitch. A pitch of 0 or below skips the flight and invokes
     * cameraOperation directly, while a positive pitch flattens over 100 ms or instantly, keeping
     * the current heading.
     */
    override fun zeroOutPitch(
        shouldAnimate: Boolean,
        cameraOperation: (() -> Unit)?,
    ) {
        val zoomState = map.camera.zoomState

        if (zoomState.pitch > 0.0) {
            val duration = if (shouldAnimate) 100f else 0f

            map.camera.flyTo(
                lon = (zoomState.focus?.longitude ?: 0.0).toFloat(),
                lat = (zoomState.focus?.latitude ?: 0.0).toFloat(),
                zoom = zoomState.zoom.toFloat(),
                bearing = zoomState.heading.toFloat(),
                pitch = 0f,
                durationMS = duration,
                onComplete = cameraOperation,
            )
        } else {
            cameraOperation?.invoke()
        }
    }

    /**
     * Unlike zeroOutBearing, this always issues a flight, even when heading is already 0. The
     * flight is instant and has no completion callback.
     */
    override fun resetRotationAngle() {
        val zoomState = map.camera.zoomState
        map.camera.flyTo(
            lon = (zoomState.focus?.longitude ?: 0.0).toFloat(),
            lat = (zoomState.focus?.latitude ?: 0.0).toFloat(),
            zoom = zoomState.zoom.toFloat(),
            bearing = 0f,
            pitch = zoomState.pitch.toFloat(),
            durationMS = 0f,
            onComplete = null,
        )
    }

    /**
     * Same instant jump as resetRotationAngle, but it clears pitch and keeps the current heading.
     */
    override fun resetTiltAngle() {
        val zoomState = map.camera.zoomState
        map.camera.flyTo(
            lon = (zoomState.focus?.longitude ?: 0.0).toFloat(),
            lat = (zoomState.focus?.latitude ?: 0.0).toFloat(),
            zoom = zoomState.zoom.toFloat(),
            bearing = zoomState.heading.toFloat(),
            pitch = 0f,
            durationMS = 0f,
            onComplete = null,
        )
    }

    override fun setCameraTrackingChangedListener(listener: (MapViewMode, EventOrigin) -> Unit) {
        cameraTrackingChangedListener = listener
    }

    override fun setCompassClickedListener(listener: (MapViewMode, EventOrigin) -> Unit) {
        compassClickedListener = listener
    }

    override fun setCompassMargins(compassMargins: CompassMargins) {
        // No-op
    }

    /**
     * Holds the fallback camera used by setDefaultCameraPosition. It sets only point and zoom
     * level 4, leaving tilt and bearing at the Point's defaults.
     */
    companion object {
        // Default camera position centered on Kansas, USA
        private val DEFAULT_POSITION = ONXPoint(
            latitude = 39.8333333,
            longitude = -98.585522,
        )

        private val DEFAULT_ZOOM = ONXZoomLevel.fromLevel(4)

        private val DEFAULT_CAMERA = ONXCameraPosition.Point(
            point = DEFAULT_POSITION,
            zoom = DEFAULT_ZOOM,
        )
    }
}
