package com.galrotra.map.mapbox.camera.modes

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.toCameraOptions
import com.galrotra.map.MapViewMode
import com.galrotra.map.analytics.EventOrigin
import com.galrotra.map.mapbox.camera.CameraModeHandler
import com.galrotra.map.mapbox.mainThreadGuard

/**
 * Camera Mode where the mapbox is following a given point of the user's location.
 * this mode is intended to be subclassed, the specific instances
 * need to update the camera at the given point of change.
 */
internal open class TrackingMode(
    val mapview: MapView,
    private val mapbox: MapboxMap,
    val modeHandler: CameraModeHandler,
    cameraTrackingChangedListener: (
        (
            viewMode: MapViewMode,
            source: EventOrigin
        ) -> Unit
    )?
) : CameraModeController {

    override val mode: CameraMode = CameraMode.TRACKING

    /**
     * A user pan ends tracking in favor of NONE and reports FREE. Subclasses that skip
     * super.activate never register it.
     */
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            modeHandler.changeCameraMode(CameraMode.NONE)
            cameraTrackingChangedListener?.invoke(MapViewMode.FREE, EventOrigin.MAP_INTERACTION)
        }

        override fun onMove(detector: MoveGestureDetector): Boolean = false

        override fun onMoveEnd(detector: MoveGestureDetector) {
        }
    }

    /**
     * Starts from the live camera state, so callers change only the fields they set. Setting
     * center, for example, keeps zoom, bearing and pitch.
     */
    fun currentCameraBuilder(): CameraOptions.Builder {
        return mapbox.cameraState.toCameraOptions().toBuilder()
    }

    /**
     * Only registers the pan listener. Camera moves come from the puck updates below.
     */
    override fun activate() {
        mapview.gestures.addOnMoveListener(onMoveListener)
    }

    override fun deactivate() {
        mapview.gestures.removeOnMoveListener(onMoveListener)
    }

    /**
     * Subclasses that rotate the camera override this. Here bearing changes are ignored.
     */
    override fun onIndicatorBearingChanged(bearing: Double) {
        // this should always be a custom thing
    }

    /**
     * Every tracking mode recenters on each puck move. The focal point is then pinned to the
     * puck's screen position, so pinch zoom stays on it.
     */
    override fun onIndicatorPositionChanged(point: Point) {
        mainThreadGuard()

        modeHandler.setCamera(
            currentCameraBuilder()
                .center(point)
                .build()
        )

        // make sure that pan and scale happen around the tracking puck
        mapview.gestures.focalPoint =
            mapview.getMapboxMap().pixelForCoordinate(point)
    }
}
