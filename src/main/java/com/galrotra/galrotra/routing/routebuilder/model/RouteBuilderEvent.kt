package com.galrotra.galrotra.routing.routebuilder.model

import com.galrotra.map.ONXCameraPosition

/**
 * Represents the route builder map event types
 */
internal sealed class RouteBuilderEvent {
    /**
     * Tap holds the touch x and y; camera moves come as PositionCamera.
     */
    data class Tap(val x: Float, val y: Float) : RouteBuilderEvent()

    data class PositionCamera(val cameraPosition: ONXCameraPosition) : RouteBuilderEvent()
}
