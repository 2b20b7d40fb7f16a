/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.plugin.gestures.GesturesPlugin: the gesture settings and listeners of a map.
 */
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.maps.ScreenCoordinate

/**
 * Stores listeners and flags only; unlike the SDK, it detects no touches and calls no listener.
 */
class GesturesPlugin {
    var focalPoint: ScreenCoordinate? = null
    var rotateEnabled: Boolean = true
    var pitchEnabled: Boolean = true
    var scrollEnabled: Boolean = true
    var pinchToZoomEnabled: Boolean = true
    val gesturesManager = AndroidGesturesManager()

    val moveListeners = mutableListOf<OnMoveListener>()
    val rotateListeners = mutableListOf<OnRotateListener>()
    val scaleListeners = mutableListOf<OnScaleListener>()
    val mapClickListeners = mutableListOf<OnMapClickListener>()
    val mapLongClickListeners = mutableListOf<OnMapLongClickListener>()

    fun addOnMoveListener(listener: OnMoveListener) { moveListeners.add(listener) }
    fun removeOnMoveListener(listener: OnMoveListener) { moveListeners.remove(listener) }
}
