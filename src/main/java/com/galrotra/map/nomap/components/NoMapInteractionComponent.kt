/*
 * Accepts every gesture and listener registration a map would offer and then discards it. As a
 * result, no click, long-click, tap, pan, pitch, rotate, zoom or camera-move callback is ever
 * delivered. No reference to any listener passed in is kept.
 */
package com.galrotra.map.nomap.components

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.OnMapTapListener
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.plugins.OnPanListener
import com.galrotra.map.plugins.OnPitchListener
import com.galrotra.map.plugins.OnRotateGestureListener
import com.galrotra.map.plugins.OnTwoFingerLongPressListener
import com.galrotra.map.plugins.OnUserInteractionListener
import com.galrotra.map.plugins.OnZoomListener

/**
 * A no-op interaction component.
 * User interactions are meaningless without a map.
 */
internal class NoMapInteractionComponent : InteractionComponent {
    /**
     * The getter builds a new empty list on every read, so listeners added to a returned list are
     * lost by the next read and are never called.
     */
    override val graphicsLayerClickListeners get() = mutableListOf<InteractionComponent.GraphicsLayerClickListener>()

    override fun enableMovementGestures(isEnabled: Boolean) = Unit

    override fun setAttributionMargin(bottom: Float) = Unit

    override fun setOnCameraMoveListener(listener: (ONXCameraPosition.Point) -> Unit) = Unit

    /**
     * These handlers are never invoked, so their Boolean results are never read.
     */
    override fun setOnMapClickListener(listener: (ONXPoint) -> Boolean) = Unit
    override fun setOnMapLongClickListener(listener: (ONXPoint) -> Boolean) = Unit

    override fun setOnMapTapListener(listener: OnMapTapListener) = Unit

    override fun setOnMapTwoFingerLongPressListener(listener: OnTwoFingerLongPressListener) = Unit

    override fun setOnPanListener(listener: OnPanListener) = Unit
    override fun setOnPitchListener(listener: OnPitchListener) = Unit
    override fun setOnRotateGestureListener(listener: OnRotateGestureListener) = Unit

    override fun setOnZoomListener(listener: OnZoomListener) = Unit

    /**
     * Accepts null as well as a listener. In either case nothing is stored.
     */
    override fun setUserInteractionListener(listener: OnUserInteractionListener?) = Unit
}
