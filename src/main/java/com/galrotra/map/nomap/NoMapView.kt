/*
 * Provides an OnxMap view that renders no map. Each component property is bound to a NoMap
 * implementation, while plugins are real objects kept in a set. On construction, after Hilt
 * injection, the injected factory is handed this view to add plugins. registerMapPlugin fills the
 * set, and getMapPlugin finds a plugin by type and caches it for each requested class. The
 * map-ready callback is discarded.
 */
package com.galrotra.map.nomap

import android.content.Context
import com.galrotra.map.MapPluginFactory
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
import javax.inject.Inject
import kotlin.reflect.KClass

@AndroidEntryPoint(LifecycleCoroutineScopeMapView::class)
class NoMapView(context: Context) : Hilt_NoMapView(context), OnxMap {
    override val interactionComponent: InteractionComponent = NoMapInteractionComponent()
    override val mapLifecycle: MapLifecycle = NoMapMapLifecycle()
    override val debug: DebugComponent = NoMapDebugComponent()
    override val performance: PerformanceComponent = NoMapPerformanceComponent()
    override val camera: CameraComponent = NoMapCameraComponent()
    override val projection: ProjectionComponent = NoMapProjectionComponent()
    override val geometryEngine: GeometryEngineComponent = NoMapGeometryEngineComponent()
    override val location: LocationComponent = NoMapLocationComponent()
    override val featureQuery: FeatureQueryComponent = NoMapFeatureQueryComponent()
    override val markups: MarkupsComponent = NoMapMarkupsComponent()
    override val layers: LayerComponent = NoMapLayerComponent()

    @Inject
    lateinit var mapPluginFactory: MapPluginFactory
    /**
     * These stay above the init block because property initializers run in declaration order. That
     * way both collections exist before addPlugins(this) runs and can call back into this view.
     */
    private val _mutablePlugins = mutableSetOf<MapPlugin>()
    private val runtimePlugins = mutableMapOf<KClass<out MapPlugin>, MapPlugin>()

    init {
        // Reads the lateinit factory, which the Hilt-generated superclass constructor must already
        // have injected; otherwise this access throws UninitializedPropertyAccessException.
        mapPluginFactory.addPlugins(this)
    }

    /**
     * Exposes the live backing set rather than a copy, so holders of this reference see later
     * registrations.
     */
    val plugins: Set<MapPlugin>
        get() = _mutablePlugins

    override fun setOnMapReadyListener(callback: suspend () -> Unit) {
    }

    // Looks up a plugin by type, caching the first registered match.
    override fun <T : MapPlugin> getMapPlugin(clazz: KClass<T>): T {
        // Cache hits are keyed by the requested class and are never evicted. Example: with plugins
        // A then B both matching T, the first call returns A in insertion order and caches it, so
        // every later call returns A.
        return runtimePlugins[clazz] as? T ?: run {
            val plugin = plugins.find {
                clazz.isInstance(it)
            } ?: throw IllegalStateException("Plugin not found for ${clazz.simpleName}")
            runtimePlugins[clazz] = plugin
            plugin as T
        }
    }

    fun <T : MapPlugin> registerMapPlugin(plugin: T) {
        _mutablePlugins.add(plugin)
    }

    companion object
}
