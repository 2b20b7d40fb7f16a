/*
 * Route sketcher for when there is no map. Both the point and tap handlers report no picked route
 * layers, and start, stop and updateLayer do nothing.
 */
package com.galrotra.map.nomap

import com.mapbox.geojson.Point
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.plugins.route.RouteBuilderPreviewUpdate
import com.galrotra.galrotra.map.plugins.route.RouteSketcherPlugin
import com.galrotra.routing.routebuilder.RouteLayerPick

/**
 * A no-op implementation of [RouteSketcherPlugin].
 */
class NoMapRouteSketcherPlugin : RouteSketcherPlugin {
    override suspend fun setPoint(point: ONXPoint): List<RouteLayerPick> = emptyList()

    override suspend fun onSingleTap(x: Float, y: Float): List<RouteLayerPick> = emptyList()

    /**
     * onLayerSetupComplete is never invoked, so code that waits for layer setup to finish will not
     * be signalled.
     */
    override suspend fun start(onLayerSetupComplete: () -> Unit) = Unit

    override fun stop() = Unit

    override fun updateLayer(newState: RouteBuilderPreviewUpdate) = Unit

    /**
     * Always returns the fixed point at longitude 0.0, latitude 0.0, whatever happened before.
     */
    override fun getCameraPoint(): Point = Point.fromLngLat(0.0, 0.0)
}
