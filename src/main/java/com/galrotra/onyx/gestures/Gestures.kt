/*
 * Fans gesture callbacks from the view's GestureListenerManager out to any number of registered
 * listeners, and keeps per-gesture flags that it pushes to OnyxApi. The init block installs
 * internalListener as the manager's listener, and each callback it receives is passed on to every
 * registered listener only while enabled is true. The flag setters copy the EnabledGestures value
 * and call syncEnabledGestures only when the value actually changes.
 */
package com.galrotra.onyx.gestures

import com.galrotra.onyx.EnabledGestures
import com.galrotra.onyx.OnyxApi
import com.galrotra.onyx.OnyxView
import java.util.concurrent.CopyOnWriteArraySet

class Gestures internal constructor(
    private val view: OnyxView,
) {
    /**
     * Dispatch iterates a snapshot of this set, so a listener may add or remove listeners from
     * inside a callback; adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<GestureListener>()
    /**
     * Gates only dispatch to listeners; it changes neither _enabledGestures nor what is sent to
     * OnyxApi.
     */
    private var enabled = true
    private var _enabledGestures = EnabledGestures()

    private val internalListener = object : GestureListener {
        override fun onRotateBegin() {
            if (enabled) listeners.forEach { it.onRotateBegin() }
        }

        override fun onRotate(deltaDegrees: Float) {
            if (enabled) listeners.forEach { it.onRotate(deltaDegrees) }
        }

        override fun onRotateEnd() {
            if (enabled) listeners.forEach { it.onRotateEnd() }
        }

        override fun onScaleBegin() {
            if (enabled) listeners.forEach { it.onScaleBegin() }
        }

        override fun onScale(scaleFactor: Float) {
            if (enabled) listeners.forEach { it.onScale(scaleFactor) }
        }

        override fun onScaleEnd() {
            if (enabled) listeners.forEach { it.onScaleEnd() }
        }

        override fun onMoveBegin(startX: Float, startY: Float) {
            if (enabled) listeners.forEach { it.onMoveBegin(startX, startY) }
        }

        override fun onMove(deltaX: Float, deltaY: Float) {
            if (enabled) listeners.forEach { it.onMove(deltaX, deltaY) }
        }

        override fun onMoveEnd() {
            if (enabled) listeners.forEach { it.onMoveEnd() }
        }

        override fun onPan(fromX: Float, fromY: Float, toX: Float, toY: Float) {
            if (enabled) listeners.forEach { it.onPan(fromX, fromY, toX, toY) }
        }

        override fun onTwoFingerLongPress(x1: Float, y1: Float, x2: Float, y2: Float) {
            if (enabled) listeners.forEach { it.onTwoFingerLongPress(x1, y1, x2, y2) }
        }
    }

    init {
        // Overwrites any listener set earlier on this view's manager.
        view.gestureListenerManager.setGestureListener(internalListener)
    }

    var rotateEnabled: Boolean
        get() = _enabledGestures.rotate
        set(value) {
            if (_enabledGestures.rotate != value) {
                _enabledGestures = _enabledGestures.copy(rotate = value)
                syncEnabledGestures()
            }
        }

    /**
     * Same change check as rotateEnabled; setting the current value again does not reach OnyxApi.
     */
    fun setPitchEnabled(value: Boolean) {
        if (_enabledGestures.pitch != value) {
            _enabledGestures = _enabledGestures.copy(pitch = value)
            syncEnabledGestures()
        }
    }

    /**
     * Reports true only when all five zoom flags are true; the setter writes all five at once, so
     * turning zoom on also turns on any single zoom flag that was off.
     */
    var zoomEnabled: Boolean
        get() = _enabledGestures.pinchZoom &&
            _enabledGestures.doubleTapToZoom &&
            _enabledGestures.doubleTouchToZoomOut &&
            _enabledGestures.scrollZoom &&
            _enabledGestures.quickZoom
        set(value) {
            if (zoomEnabled != value) {
                _enabledGestures = _enabledGestures.copy(
                    pinchZoom = value,
                    doubleTapToZoom = value,
                    doubleTouchToZoomOut = value,
                    scrollZoom = value,
                    quickZoom = value,
                )
                syncEnabledGestures()
            }
        }

    internal fun syncEnabledGestures() {
        // When the view has no map yet, 0 is passed as the map id.
        val mapId = view.mapOrNull?.mapId ?: 0
        OnyxApi.setEnabledGestures(_enabledGestures, mapId)
    }

    fun addListener(listener: GestureListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: GestureListener) {
        listeners.remove(listener)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
