package com.galrotra.galrotra.map.plugins.route

import com.mapbox.geojson.Point
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.routing.routebuilder.RouteLayerPick

interface RouteSketcherPlugin : MapPlugin {

    /**
     * Called to setup the preview layer for route building.
     *
     * @param onLayerSetupComplete Called after start functionality has been completed
     */
    suspend fun start(onLayerSetupComplete: () -> Unit)
    fun stop()

    /**
     * Sets a point in the route builder preview
     *
     * @param point To set in the route builder preview
     * @return picks
     */
    suspend fun setPoint(point: ONXPoint): List<RouteLayerPick>

    /**
     * Updates the 'Preview' route / points
     *
     * @param newState The state to update the route preview with
     */
    fun updateLayer(newState: RouteBuilderPreviewUpdate)
    /**
     * Suspends like setPoint and, like it, returns the route layer picks for the tapped x and y.
     */
    suspend fun onSingleTap(x: Float, y: Float): List<RouteLayerPick>

    /**
     * Returns a Mapbox Point, unlike the ONXPoint values used by the other members.
     */
    fun getCameraPoint(): Point
}

/**
 * Throws if the map has no RouteSketcherPlugin registered.
 */
val OnxMap.routeSketcherPlugin get() = getMapPlugin(RouteSketcherPlugin::class)
