/*
 * Adapts an Onyx map view's gestures and taps to the listener interfaces of InteractionComponent.
 * Each setter stores one listener per kind in a nullable field, and setting a new one replaces the
 * old. onStart registers a map event listener, at most once, and a gesture listener on the view.
 * The gesture listener reads the fields when each gesture arrives, so a listener set after onStart
 * is still called. Tap, click and long-press share a single TapListener on the view, which is
 * rebuilt by each of their setters, and onStop removes only the gesture listener.
 */
package com.galrotra.map.onyx

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.OnMapTapListener
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.plugins.LifeCycleConcerned
import com.galrotra.map.plugins.OnPanListener
import com.galrotra.map.plugins.OnPitchListener
import com.galrotra.map.plugins.OnRotateGestureListener
import com.galrotra.map.plugins.OnTwoFingerLongPressListener
import com.galrotra.map.plugins.OnUserInteractionListener
import com.galrotra.map.plugins.OnZoomListener
import com.galrotra.onyx.OnyxView
import com.galrotra.onyx.api.MapEventListener
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.gestures.GestureListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnyxInteractionComponent(
    private val mapView: OnxOnyxView
): InteractionComponent, LifeCycleConcerned {

    /**
     * Read from mapView on every access rather than cached.
     */
    private val map: OnyxMap get() = mapView.map

    // Listeners

    private var onZoomListener: OnZoomListener? = null
    private var onPanListener: OnPanListener? = null
    private var onRotateGestureListener: OnRotateGestureListener? = null
    private var onPitchListener: OnPitchListener? = null
    private var onMoveListener: ((ONXCameraPosition.Point) -> Unit)? = null

    private var onMapTapListener: OnMapTapListener? = null
    private var onMapClickListener: ((ONXPoint) -> Boolean)? = null
    private var onMapLongClickListener: ((ONXPoint) -> Boolean)? = null
    private var onUserInteractionListener: OnUserInteractionListener? = null
    private var onMapTwoFingerLongPressListener: OnTwoFingerLongPressListener? = null

    /**
     * Keeps the instance added in onStart so that onStop can remove that same object.
     */
    var gestureListener: GestureListener? = null

    private var mapEventListener: MapEventListener? = null

    // State

    private var lastZoom: Double = -1.0
    private var lastPitch: Double = -1.0
    private var lastPosition: ONXPoint = ONXPoint(0.0, 0.0)

    override val graphicsLayerClickListeners: MutableList<InteractionComponent.GraphicsLayerClickListener> = mutableListOf()

    override fun onStart() {
        // The null check means a repeated onStart adds no second event listener to the map.
        if (mapEventListener == null) {
            mapEventListener = object : MapEventListener {
            }.also { map.addEventListener(it) }
        }

        gestureListener = object : GestureListener {

            // Begin and end pairs bracket a user interaction, so the interaction listener gets one
            // start and one stop per gesture; the touch coordinates are not passed on.
            override fun onMoveBegin(x: Float, y: Float) {
                onPanListener?.onPanningStarted()
                onUserInteractionListener?.onUserInteractionStarted()
            }

            override fun onMoveEnd() {
                onPanListener?.onPanningFinished()
                onUserInteractionListener?.onUserInteractionStopped()
            }

            override fun onRotateBegin() {
                onRotateGestureListener?.onRotateBegin()
                onUserInteractionListener?.onUserInteractionStarted()
            }

            override fun onRotate(deltaDegrees: Float) {
                onRotateGestureListener?.onRotate(deltaDegrees)
            }

            override fun onRotateEnd() {
                onRotateGestureListener?.onRotateEnd()
                onUserInteractionListener?.onUserInteractionStopped()
            }

            // Scaling is reported only as generic user interaction, with no zoom callback.
            override fun onScaleBegin() {
                onUserInteractionListener?.onUserInteractionStarted()
            }

            override fun onScaleEnd() {
                onUserInteractionListener?.onUserInteractionStopped()
            }

            override fun onPan(fromX: Float, fromY: Float, toX: Float, toY: Float) {
                onPanListener?.onPanned(fromX, fromY, toX, toY)
            }

            override fun onTwoFingerLongPress(x1: Float, y1: Float, x2: Float, y2: Float) {
                val point0 = ScreenPoint(x1, y1)
                val point1 = ScreenPoint(x2, y2)

                // Each finger's screen position is projected to lon/lat/elevation. The list keeps
                // finger order, first finger first. Both projections run even when no listener is
                // set.
                val fingerPoint0 = map.projection.mapToLonLatElevation(point0)
                val fingerPoint1 =  map.projection.mapToLonLatElevation(point1)

                onMapTwoFingerLongPressListener?.onTwoFingerLongPress(listOf(fingerPoint0, fingerPoint1))
            }

        }.also {
            mapView.gestures.addListener(it)
        }
    }

    /**
     * The map event listener stays registered, and the next onStart reuses it.
     */
    override fun onStop() {
        gestureListener?.let {
            mapView.gestures.removeListener(it)
        }
    }

    /**
     * Replaces any tap listener already on mapView. The new object reads the three fields at tap
     * time, so one instance serves whatever combination of tap, click and long-press listeners is
     * currently set.
     */
    fun updateCompositeTapListener() {
        mapView.onTapListener = object : OnyxView.TapListener {
            override fun onTap(screenPosition: ScreenPoint, globePosition: ONXPoint) {
                onMapTapListener?.let { mapTapListener ->
                    mapView.viewScope.launch(Dispatchers.Default) {
                        // Runs on the Default dispatcher inside the view's scope. This callback
                        // may therefore finish after the click listener below, which runs
                        // synchronously on the calling thread.
                        mapTapListener.onTap(screenPosition)
                    }
                }

                // The Boolean result is not used, so returning true does not stop anything else.
                onMapClickListener?.invoke(globePosition)
            }

            override fun onLongPress(screenPosition: ScreenPoint, globePosition: ONXPoint) {
                // Only the map coordinate is passed on, and the Boolean result is ignored.
                onMapLongClickListener?.invoke(globePosition)
            }
        }
    }

    override fun setOnMapTapListener(listener: OnMapTapListener) {
        onMapTapListener = listener
        updateCompositeTapListener()
    }

    override fun setOnZoomListener(listener: OnZoomListener) {
        onZoomListener = listener
    }

    override fun setOnPanListener(listener: OnPanListener) {
        onPanListener = listener
    }

    override fun setOnRotateGestureListener(listener: OnRotateGestureListener) {
        onRotateGestureListener = listener
    }

    override fun setOnPitchListener(listener: OnPitchListener) {
        onPitchListener = listener
    }

    override fun setOnCameraMoveListener(listener: (ONXCameraPosition.Point) -> Unit) {
        onMoveListener = listener
    }

    override fun setOnMapClickListener(listener: (ONXPoint) -> Boolean) {
        onMapClickListener = listener
        updateCompositeTapListener()
    }

    override fun setOnMapLongClickListener(listener: (ONXPoint) -> Boolean) {
        onMapLongClickListener = listener
        updateCompositeTapListener()
    }

    /**
     * Passing null clears the listener, so begin and end events are then dropped.
     */
    override fun setUserInteractionListener(onUserInteractionListener: OnUserInteractionListener?) {
        this.onUserInteractionListener = onUserInteractionListener
    }

    override fun setOnMapTwoFingerLongPressListener(listener: OnTwoFingerLongPressListener) {
        onMapTwoFingerLongPressListener = listener
    }

    override fun setAttributionMargin(bottom: Float) {
        // no-op
    }

    /**
     * Switches the view's gesture handling on or off as a whole, which also stops the callbacks
     * set up in onStart.
     */
    override fun enableMovementGestures(isEnabled: Boolean) {
        mapView.gestures.setEnabled(isEnabled)
    }
}
