/*
 * Declares how callers hook into user gestures on the map: zoom, rotate, pan, pitch, taps, clicks
 * and long presses, plus turning movement gestures on or off and setting the attribution margin.
 */
package com.galrotra.map.components

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.OnMapTapListener
import com.galrotra.map.plugins.MapEntity
import com.galrotra.map.plugins.OnPanListener
import com.galrotra.map.plugins.OnPitchListener
import com.galrotra.map.plugins.OnRotateGestureListener
import com.galrotra.map.plugins.OnTwoFingerLongPressListener
import com.galrotra.map.plugins.OnUserInteractionListener
import com.galrotra.map.plugins.OnZoomListener

interface InteractionComponent : MapEntity {
    fun setOnZoomListener(listener: OnZoomListener)
    fun setOnRotateGestureListener(listener: OnRotateGestureListener)
    fun setOnPanListener(listener: OnPanListener)
    fun setOnPitchListener(listener: OnPitchListener)
    fun enableMovementGestures(isEnabled: Boolean)
    /**
     * The only listener setter here whose parameter is nullable, so null may be passed.
     */
    fun setUserInteractionListener(listener: OnUserInteractionListener?)
    fun setOnCameraMoveListener(listener: (ONXCameraPosition.Point) -> Unit)
    fun setOnMapTapListener(listener: OnMapTapListener)
    fun setOnMapTwoFingerLongPressListener(listener: OnTwoFingerLongPressListener)
    fun setOnMapClickListener(listener: (ONXPoint) -> Boolean)
    fun setOnMapLongClickListener(listener: (ONXPoint) -> Boolean)
    fun setAttributionMargin(bottom: Float)

    /**
     * Exposed as a mutable list, so callers add and remove layer click listeners directly rather
     * than through a setter; each listener's onLayerClick suspends and returns a Boolean.
     */
    val graphicsLayerClickListeners: MutableList<GraphicsLayerClickListener>
    interface GraphicsLayerClickListener {
        suspend fun onLayerClick(location: ONXPoint): Boolean
    }
}
