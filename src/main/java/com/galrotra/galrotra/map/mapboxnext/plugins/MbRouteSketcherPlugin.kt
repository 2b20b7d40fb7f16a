/*
 * Connects a Mapbox map view to the route sketcher plugin interface by forwarding work to a route
 * builder preview layer. start sets that layer up and only then runs the callback, and stop tears
 * it down. Both taps and explicit points end in the same feature pick on the preview layer.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.mapbox.geojson.Point
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.components.GeometryEngineComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.galrotra.map.plugins.route.RouteBuilderPreviewUpdate
import com.galrotra.galrotra.map.plugins.route.RouteSketcherPlugin
import com.galrotra.routeBuilder.RouteBuilderPreviewLayer
import com.galrotra.routing.routebuilder.RouteLayerPick

class MbRouteSketcherPlugin(private val mapView: ONXMapboxView): RouteSketcherPlugin {
    private val geometryEngine: GeometryEngineComponent by lazy {mapView.geometryEngine}
    /**
     * Built on first access, so creating the plugin does not yet create the preview layer.
     */
    private val routePreviewLayer by lazy {RouteBuilderPreviewLayer(mapView)}

    override fun onAddToMap() {
        super.onAddToMap()
    }

    override fun getCameraPoint(): Point = mapView.mapboxMap.cameraState.center

    override suspend fun start(onLayerSetupComplete: () -> Unit) {
        routePreviewLayer.setupLayer()
        // Runs only after setupLayer returns, so the caller sees a ready layer.
        onLayerSetupComplete()
    }

    override fun stop() {
        routePreviewLayer.tearDown()
    }

    override fun updateLayer(newState: RouteBuilderPreviewUpdate) =
        routePreviewLayer.updateLayer(newState)

    override suspend fun onSingleTap(x: Float, y: Float): List<RouteLayerPick> =
        routePreviewLayer.routeBuilderFeaturePick(geometryEngine.toONXPointFromTapXY(x, y))

    override suspend fun setPoint(point: ONXPoint): List<RouteLayerPick> =
        routePreviewLayer.routeBuilderFeaturePick(point)
}
