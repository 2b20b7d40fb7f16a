/*
 * Routes every map call to whichever implementation it currently hosts, starting with the private
 * no-map one, whose components do nothing and whose plugin lookup throws. hostMap swaps the hosted
 * map. It takes the old map's view out of the frame, stores the new map, adds the new map's view
 * at full size and hands it any ready listener saved earlier. setOnMapReadyListener both saves the
 * callback and passes it to the current map, so a listener set before hostMap still reaches the
 * real map. Each component getter reads map on every access, so a component fetched before hostMap
 * stays the old map's.
 */
package com.galrotra.galrotra.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galrotra.map.OnxMap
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
import com.galrotra.map.nomap.components.NoMapCameraComponent
import com.galrotra.map.nomap.components.NoMapDebugComponent
import com.galrotra.map.nomap.components.NoMapFeatureQueryComponent
import com.galrotra.map.nomap.components.NoMapGeometryEngineComponent
import com.galrotra.map.nomap.components.NoMapInteractionComponent
import com.galrotra.map.nomap.components.NoMapLayerComponent
import com.galrotra.map.nomap.components.NoMapLocationComponent
import com.galrotra.map.nomap.components.NoMapMapLifecycle
import com.galrotra.map.nomap.components.NoMapMarkupsComponent
import com.galrotra.map.nomap.components.NoMapPerformanceComponent
import com.galrotra.map.nomap.components.NoMapProjectionComponent
import com.galrotra.map.plugins.MapPlugin
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

/**
 * The map host of the main screen (activity_main's map_view): a frame that shows one map
 * implementation and hands every [OnxMap] call to it. Until a renderer is hosted with [hostMap],
 * the no-map components answer (no camera movement, no layers, no features).
 */
@AndroidEntryPoint(FrameLayout::class)
class ONXGenericMap : Hilt_ONXGenericMap, OnxMap {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The hosted implementation; the no-map one until [hostMap] is called. */
    var map: OnxMap = NoMap()
        /**
         * Only hostMap replaces it.
         */
        private set

    /**
     * The last callback passed to setOnMapReadyListener, null until one is set; hostMap hands it
     * to each newly hosted map.
     */
    private var onMapReady: (suspend () -> Unit)? = null

    /** Shows [map] in this frame (when it is a view) and routes the map calls to it. */
    fun hostMap(map: OnxMap) {
        (this.map as? View)?.let { removeView(it) }
        // The old view is removed first because removal reads this.map, which this line
        // overwrites.
        this.map = map
        // A map that is not a view still receives the calls, but nothing of it is drawn in the
        // frame.
        if (map is View) addView(map, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Without this, a listener set while the no-map was hosted would be lost, because the
        // no-map drops it.
        onMapReady?.let { map.setOnMapReadyListener(it) }
    }

    /**
     * Each getter reads map when called, not once, so after hostMap the same property returns the
     * new map's component.
     */
    override val camera: CameraComponent get() = map.camera
    override val debug: DebugComponent get() = map.debug
    override val featureQuery: FeatureQueryComponent get() = map.featureQuery
    override val geometryEngine: GeometryEngineComponent get() = map.geometryEngine
    override val interactionComponent: InteractionComponent get() = map.interactionComponent
    override val layers: LayerComponent get() = map.layers
    override val location: LocationComponent get() = map.location
    override val mapLifecycle: MapLifecycle get() = map.mapLifecycle
    override val markups: MarkupsComponent get() = map.markups
    override val performance: PerformanceComponent get() = map.performance
    override val projection: ProjectionComponent get() = map.projection

    /**
     * A later call replaces the saved callback, and only the newest one is handed to maps hosted
     * afterwards.
     */
    override fun setOnMapReadyListener(callback: suspend () -> Unit) {
        onMapReady = callback
        map.setOnMapReadyListener(callback)
    }

    /**
     * While the no-map is hosted this throws IllegalStateException; the getXxxPlugin extensions
     * wrap it in runCatching to return null instead.
     */
    override fun <T : MapPlugin> getMapPlugin(clazz: KClass<T>): T = map.getMapPlugin(clazz)

    /** The no-map implementation: the no-op components and no plugins. */
    private class NoMap : OnxMap {
        // Each no-map instance builds its own set of no-op components when it is created.
        override val camera: CameraComponent = NoMapCameraComponent()
        override val debug: DebugComponent = NoMapDebugComponent()
        override val featureQuery: FeatureQueryComponent = NoMapFeatureQueryComponent()
        override val geometryEngine: GeometryEngineComponent = NoMapGeometryEngineComponent()
        override val interactionComponent: InteractionComponent = NoMapInteractionComponent()
        override val layers: LayerComponent = NoMapLayerComponent()
        override val location: LocationComponent = NoMapLocationComponent()
        override val mapLifecycle: MapLifecycle = NoMapMapLifecycle()
        override val markups: MarkupsComponent = NoMapMarkupsComponent()
        override val performance: PerformanceComponent = NoMapPerformanceComponent()
        override val projection: ProjectionComponent = NoMapProjectionComponent()

        // The callback is ignored, so readiness is only reported once a real map is hosted.
        override fun setOnMapReadyListener(callback: suspend () -> Unit) {}

        // The message names the class, for example "Plugin not found for TrailCameraPlugin".
        override fun <T : MapPlugin> getMapPlugin(clazz: KClass<T>): T =
            throw IllegalStateException("Plugin not found for ${clazz.simpleName}")
    }
}
