/*
 * Adapts Mapbox gesture and camera events to the app's InteractionComponent listeners. Each setter
 * removes the Mapbox listener it registered last time, wraps the new callback in a fresh Mapbox
 * listener, stores it and registers it, so one wrapper per field stays attached. Zoom and pitch
 * callbacks are also driven by a camera-change listener that compares against the last seen
 * values. A touch listener on the view reports when an interaction starts and, after a delay, when
 * it stops, and feeds every touch to the two-finger long-press detector.
 */
package com.galrotra.map.mapbox.components

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnRotateListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.maps.plugin.gestures.getGesturesManager
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnRotateListener
import com.mapbox.maps.plugin.gestures.removeOnScaleListener
import com.mapbox.maps.plugin.logo.logo
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.OnMapTapListener
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.mapbox.InteractionManager
import com.galrotra.map.mapbox.MapTwoFingerLongPresser
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.toONXCameraPosition
import com.galrotra.map.plugins.OnPanListener
import com.galrotra.map.plugins.OnPitchListener
import com.galrotra.map.plugins.OnRotateGestureListener
import com.galrotra.map.plugins.OnTwoFingerLongPressListener
import com.galrotra.map.plugins.OnUserInteractionListener
import com.galrotra.map.plugins.OnZoomListener
import kotlinx.coroutines.launch

internal class MbInteractionComponent(val mapView: ONXMapboxView) : InteractionComponent {
    companion object {
        /**
         * Delay between the last finger lifting and onUserInteractionStopped; a touch down inside
         * this window cancels the pending stop.
         */
        const val INTERACTION_ENDED_DELAY_MS = 500L
    }

    private val mapbox = mapView.mapboxMap
    /**
     * Resolved and cast on first use; a geometry engine of another type throws ClassCastException
     * at that point.
     */
    private val geometry: MbGeometryEngineComponent by lazy {
        mapView.geometryEngine as MbGeometryEngineComponent
    }
    /**
     * The scale, pan and rotate wrappers pass themselves to startInteraction and stopInteraction,
     * so each gesture is identified by its own wrapper object.
     */
    private val interactionManager = InteractionManager(mapbox)

    private var onSingleTapListener: OnMapClickListener? = null
    private var onScaleListener: OnScaleListener? = null
    private var onPanListener: OnMoveListener? = null
    private var onRotateListener: OnRotateListener? = null
    private var onMoveListener: OnMoveListener? = null
    private var onMapClickListener: OnMapClickListener? = null
    private var onMapLongClickListener: OnMapLongClickListener? = null
    private var onMapTwoFingerLongPressListener: OnTwoFingerLongPressListener? = null

    private var onUserInteractionListener: OnUserInteractionListener? = null

    /**
     * The listener field is still null when this runs, so the presser starts with no listener; a
     * later one reaches it only through setOnTwoFingerLongPressListener. The lambda turns touch
     * pixels into map coordinates.
     */
    private val mapTwoFingerLongPresser = MapTwoFingerLongPresser(
        onMapTwoFingerLongPressListener
    ) { pixels ->
        mapView.mapboxMap.coordinatesForPixels(pixels)
    }

    private var onZoomListener: OnZoomListener? = null
    /**
     * Starts at -1.0 so the first camera change differs from it and fires onZoom.
     */
    private var lastZoom = -1.0

    private var onPitchListener: OnPitchListener? = null
    private var lastPitch = -1.0

    // Listen for camera change to trigger zoom and Pitch callbacks
    private val cameraChangeListener = OnCameraChangeListener {
        // Doubles are compared exactly, so any change fires. For example, zoom going from 12.0 to
        // 12.5 fires onZoom once, and a later pan at 12.5 fires nothing. Camera changes not caused
        // by gestures fire it too, and during a pinch the listener may get onZoom from both here
        // and the scale wrapper.
        var zoom = mapbox.cameraState.zoom
        if (lastZoom != zoom) {
            lastZoom = zoom
            onZoomListener?.onZoom()
        }

        var pitch = mapbox.cameraState.pitch
        if (lastPitch != pitch) {
            lastPitch = pitch
            onPitchListener?.onPitch(pitch)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept in a field so removeCallbacks can cancel this exact instance.
     */
    private val interactionEndedTask = Runnable {
            onUserInteractionListener?.onUserInteractionStopped()
        }

    init {
        mapbox.addOnCameraChangeListener(cameraChangeListener)
        // Replaces any touch listener already set on the view.
        mapView.setOnTouchListener { view, event ->
            mapTwoFingerLongPresser.handleTouchForTwoFingerLongPress(view, event)
            when {
                // The whole action is compared, so ACTION_POINTER_UP, when one of several fingers
                // lifts, does not match; only the last finger lifting schedules the stop.
                event.action == MotionEvent.ACTION_UP -> {
                    // Users can do multiple actions so when all of their fingers are off, we should declare
                    // that the interaction has ended. Give it a delay so if the user quickly taps again,
                    // the interaction continues.
                    handler.postDelayed(interactionEndedTask, INTERACTION_ENDED_DELAY_MS)
                }

                // Fires on every first-finger down, so a re-tap inside the delay reports started
                // again with no stopped in between.
                event.action == MotionEvent.ACTION_DOWN -> {
                    handler.removeCallbacks(interactionEndedTask)
                    onUserInteractionListener?.onUserInteractionStarted()
                }
            }

            // Always return false so we don't consume the listener and need a click listener attached
            false
        }
    }

    /**
     * The map point is turned into a screen coordinate and onTap runs later on the view's
     * coroutine scope. Returning false leaves the click unconsumed, so other click listeners, such
     * as the one from setOnMapClickListener, still receive it.
     */
    override fun setOnMapTapListener(listener: OnMapTapListener) {
        onSingleTapListener?.let { mapbox.removeOnMapClickListener(it) }

        onSingleTapListener = OnMapClickListener { point ->
            val coordinate = geometry.toScreenCoordinateFromOnxPoint(point.toONXPoint())
            mapView.viewScope.launch { listener.onTap(coordinate) }
            return@OnMapClickListener false
        }.apply { mapbox.addOnMapClickListener(this) }
    }

    override fun setOnZoomListener(listener: OnZoomListener) {
        onScaleListener?.let { mapbox.removeOnScaleListener(it) }
        // Stored as well so the camera-change listener calls the same listener.
        onZoomListener = listener

        object : OnScaleListener {
            override fun onScale(detector: StandardScaleGestureDetector) {
                listener.onZoom()
            }

            override fun onScaleBegin(detector: StandardScaleGestureDetector) {
                interactionManager.startInteraction(this)
                listener.onZoomStarted()
            }

            override fun onScaleEnd(detector: StandardScaleGestureDetector) {
                interactionManager.stopInteraction(this)
                listener.onZoomFinished()
            }
        }.apply {
            onScaleListener = this
            mapbox.addOnScaleListener(this)
        }
    }

    override fun setOnPanListener(listener: OnPanListener) {
        onPanListener?.let { mapbox.removeOnMoveListener(it) }
        object : OnMoveListener {
            override fun onMove(detector: MoveGestureDetector): Boolean {
                // With no previous event nothing is reported. The end is the previous position
                // plus the last distance: x 100 with lastDistanceX 15 gives endX 115.
                val start = detector.previousEvent
                start?.let {
                    val endX = it.x + detector.lastDistanceX
                    val endY = it.y + detector.lastDistanceY
                    listener.onPanned(
                        startX = it.x,
                        startY = it.y,
                        endX = endX,
                        endY = endY
                    )
                }
                // False lets Mapbox go on moving the map for this gesture.
                return false
            }

            override fun onMoveBegin(detector: MoveGestureDetector) {
                interactionManager.startInteraction(this)
                listener.onPanningStarted()
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                interactionManager.stopInteraction(this)
                listener.onPanningFinished()
            }
        }.apply {
            onPanListener = this
            mapbox.addOnMoveListener(this)
        }
    }

    override fun setOnRotateGestureListener(listener: OnRotateGestureListener) {
        onRotateListener?.let { mapbox.removeOnRotateListener(it) }

        object : OnRotateListener {
            override fun onRotate(detector: RotateGestureDetector) {
                listener.onRotate(detector.deltaSinceLast)
            }

            override fun onRotateBegin(detector: RotateGestureDetector) {
                interactionManager.startInteraction(this)
                listener.onRotateBegin()
            }

            override fun onRotateEnd(detector: RotateGestureDetector) {
                interactionManager.stopInteraction(this)
                listener.onRotateEnd()
            }
        }.apply {
            onRotateListener = this
            mapbox.addOnRotateListener(this)
        }
    }

    /**
     * No gesture wrapper exists for pitch; only the camera-change comparison calls this listener.
     */
    override fun setOnPitchListener(listener: OnPitchListener) {
        onPitchListener = listener
    }

    /**
     * Exposed for callers to fill; nothing in this class reads it.
     */
    override val graphicsLayerClickListeners: MutableList<InteractionComponent.GraphicsLayerClickListener> =
        mutableListOf()

    override fun setOnCameraMoveListener(listener: (ONXCameraPosition.Point) -> Unit) {
        // Held apart from the pan wrapper, so a pan listener and a camera-move listener can both
        // be registered at once.
        onMoveListener?.let { mapbox.removeOnMoveListener(it) }

        object : OnMoveListener {
            override fun onMove(detector: MoveGestureDetector): Boolean {
                // Sends the whole camera state on each move frame; scale and rotate gestures alone
                // do not trigger it.
                val currentCamera = mapbox.cameraState.toONXCameraPosition()
                listener(currentCamera)
                return false
            }

            override fun onMoveBegin(detector: MoveGestureDetector) {
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
            }
        }.apply {
            onMoveListener = this
            mapbox.addOnMoveListener(this)
        }
    }

    /**
     * The listener's result is passed back to Mapbox, where true marks the click as consumed and
     * keeps it from the listeners that follow.
     */
    override fun setOnMapClickListener(listener: (ONXPoint) -> Boolean) {
        onMapClickListener?.let { mapbox.removeOnMapClickListener(it) }

        onMapClickListener = OnMapClickListener {
            return@OnMapClickListener listener(
                it.toONXPoint()
            )
        }.apply {
            mapbox.addOnMapClickListener(this)
        }
    }

    override fun setOnMapLongClickListener(listener: (ONXPoint) -> Boolean) {
        onMapLongClickListener?.let { mapbox.removeOnMapLongClickListener(it) }

        onMapLongClickListener = OnMapLongClickListener {
            return@OnMapLongClickListener listener(
                it.toONXPoint()
            )
        }.apply {
            mapbox.addOnMapLongClickListener(this)
        }
    }

    /**
     * Null silences start and stop reports; a stop task already posted then runs but calls
     * nothing.
     */
    override fun setUserInteractionListener(listener: OnUserInteractionListener?) {
        onUserInteractionListener = listener
    }

    override fun setOnMapTwoFingerLongPressListener(listener: OnTwoFingerLongPressListener) {
        // The field is stored, but only forwarding to the presser changes what the detector calls.
        this.onMapTwoFingerLongPressListener = listener
        mapTwoFingerLongPresser.setOnTwoFingerLongPressListener(listener)
    }

    override fun enableMovementGestures(isEnabled: Boolean) {
        // Does nothing when there is no gestures manager; otherwise every detector it holds is
        // toggled, not only panning.
        mapbox.getGesturesManager()?.detectors?.forEach {
            it.isEnabled = isEnabled
        }
    }

    override fun setAttributionMargin(bottom: Float) {
        // The logo gets the same bottom margin so the two stay level.
        mapView.attribution.marginBottom = bottom
        mapView.logo.marginBottom = bottom
    }
}
