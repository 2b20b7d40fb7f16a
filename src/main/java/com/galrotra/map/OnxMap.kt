/*
 * Gathers the map's features behind one entry point: each property hands out a separate component
 * interface, so callers reach the camera, layers, location and the rest through a single object
 * that is also a plugin manager.
 */
package com.galrotra.map

import com.galrotra.map.components.CameraComponent
import com.galrotra.map.components.DebugComponent
import com.galrotra.map.components.FeatureQueryComponent
import com.galrotra.map.components.GeometryEngineComponent
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.components.LayerComponent
import com.galrotra.map.components.LocationComponent
import com.galrotra.map.components.MapLifecycle
import com.galrotra.map.components.PerformanceComponent
import com.galrotra.map.components.ProjectionComponent
import com.galrotra.map.components.markups.MarkupsComponent

interface OnxMap : MapPluginManager {
    val camera: CameraComponent
    val debug: DebugComponent
    val featureQuery: FeatureQueryComponent
    val geometryEngine: GeometryEngineComponent
    val interactionComponent: InteractionComponent
    val layers: LayerComponent
    val location: LocationComponent
    val mapLifecycle: MapLifecycle
    val markups: MarkupsComponent
    val performance: PerformanceComponent
    val projection: ProjectionComponent

    /**
     * The callback is a suspending function, so the code passed in may itself suspend; when it is
     * invoked is left to the implementation.
     */
    fun setOnMapReadyListener(callback: suspend () -> Unit)
}
