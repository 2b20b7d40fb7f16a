/*
 * Hosts a map on the Onyx viewer and wires injected services into component objects that each
 * receive this view. Construction builds the components, adds the core ones to the entity set,
 * starts load-timing markers and then hands the view to the plugin factory. When the viewer
 * signals readiness, a coroutine tags and starts the first-map-loaded trace, and the lifecycle
 * object is notified. Plugins are looked up by class in the entity set and cached after the first
 * match.
 */
package com.galrotra.map.onyx

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.location.map.MapUserPositionLocationProvider
import com.galrotra.map.MapNetworkProvider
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
import com.galrotra.map.onyx.components.OnyxCameraComponent
import com.galrotra.map.onyx.components.OnyxDebugComponent
import com.galrotra.map.onyx.components.OnyxFeatureQueryComponent
import com.galrotra.map.onyx.components.OnyxGeometryEngineComponent
import com.galrotra.map.onyx.components.OnyxLayerComponent
import com.galrotra.map.onyx.components.OnyxLocationComponent
import com.galrotra.map.onyx.components.OnyxMarkupsComponent
import com.galrotra.map.onyx.components.OnyxPerformanceComponent
import com.galrotra.map.onyx.components.OnyxProjectionComponent
import com.galrotra.map.onyx.plugins.OnyxLayerFilterProvider
import com.galrotra.map.plugins.MapEntity
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.onyx.OnyxView
import com.galrotra.onyx.RenderBackend
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import galrotra.layermanagementservice.api.LmsClient
import kotlin.reflect.KClass

@AndroidEntryPoint(OnyxView::class)
class OnxOnyxView(
    context: Context, attributeSet: AttributeSet?
) : Hilt_OnxOnyxView(
    context, attributeSet
), OnxMap {

    @Inject
    lateinit var styleUrl: HttpUrl

    @Inject
    lateinit var mapHttpService: MapNetworkProvider

    @Inject
    lateinit var connectivityUtils: ConnectivityUtils

    @Inject
    lateinit var userIdProvider: UserIdProvider

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var mapPluginFactory: MapPluginFactory

    @Inject
    lateinit var onxLocationProvider: MapUserPositionLocationProvider

    @Inject
    lateinit var layerFilterProvider: OnyxLayerFilterProvider

    @Inject
    lateinit var lmsClient: LmsClient

    /**
     * Main-thread scope owned by the view; the ready callback launches its trace setup here.
     */
    val viewScope: CoroutineScope = MainScope()
    private var onMapReadyListener: (suspend () -> Unit)? = null

    /**
     * Created at construction but started only after the ready callback has filled in its
     * attributes.
     */
    internal val mapLoadedTrace: Trace = Firebase.performance.newTrace("time_to_first_map_loaded")

    /**
     * Insertion-ordered set, so lookups by class see earlier registrations first; adding an equal
     * entity twice keeps one copy.
     */
    private val _mutableEntities = mutableSetOf<MapEntity>()

    override val renderBackend: RenderBackend get() = RenderBackend.OpenGL

    /**
     * Property initializers run in declaration order before the init block below, so every
     * component exists by the time init registers them.
     */
    override val mapLifecycle: MapLifecycle = OnyxMapLifecycle(this, styleUrl, userIdProvider)
    override val interactionComponent: InteractionComponent = OnyxInteractionComponent(this)

    override val camera: CameraComponent = OnyxCameraComponent(this)
    override val debug: DebugComponent = OnyxDebugComponent(this)
    override val performance: PerformanceComponent = OnyxPerformanceComponent()
    override val projection: ProjectionComponent = OnyxProjectionComponent(this)
    override val geometryEngine: GeometryEngineComponent = OnyxGeometryEngineComponent(this)
    override val location: LocationComponent = OnyxLocationComponent(this)
    override val featureQuery: FeatureQueryComponent = OnyxFeatureQueryComponent(this)
    override val markups: MarkupsComponent = OnyxMarkupsComponent(this)
    override val layers: LayerComponent = OnyxLayerComponent(this, layerFilterProvider)

    override fun setOnMapReadyListener(callback: suspend () -> Unit) {
        onMapReadyListener = callback
    }

    /**
     * Exposes the same backing set through a read-only type rather than a copy, so later
     * registrations show up here.
     */
    val plugins: Set<MapEntity> get() = _mutableEntities

    // Cache of plugins already looked up by their class
    private val runtimePlugins = mutableMapOf<KClass<out MapPlugin>, MapPlugin>()

    fun <T : MapPlugin> registerMapPlugin(plugin: T) {
        registerPlugin { plugin }
    }

    /**
     * Invokes the factory once and records the result as an entity before returning it.
     */
    private fun <R : MapPlugin> registerPlugin(plugin: () -> R): R = plugin().also {
        _mutableEntities.add(it)
    }

    /**
     * The first request for a class scans the set, takes the first instance match and caches it
     * under that class, so a plugin of that class registered later is never returned. With no
     * match it throws and nothing is cached. The final cast is unchecked.
     */
    override fun <T : MapPlugin> getMapPlugin(clazz: KClass<T>): T {
        return runtimePlugins.getOrPut(clazz) {
            plugins.firstOrNull { clazz.isInstance(it) } as? MapPlugin
                ?: error("Plugin not found for ${clazz.simpleName}")
        } as T
    }

    init {
        Log.d("ONXMap init", metaData = mapOf("map_sdk" to "onyx"))
        (performance as OnyxPerformanceComponent).markMapLoadStart()
        // Async trace sections need API level 29 or later, so older devices skip this marker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.os.Trace.beginAsyncSection("TTFML", 12345)
        }
        // The launch returns at once, so onViewReady on the lifecycle is called without waiting
        // for the trace coroutine to finish.
        onViewerReadyCallback = {
            Log.d("ONXMap Onyx View initialized", metaData = mapOf("map_sdk" to "onyx"))

            viewScope.launch {
                // A missing user id is recorded as an empty string attribute.
                val map_user_id = userIdProvider.get() ?: ""
                mapLoadedTrace.putAttribute("uuid", map_user_id)
                mapLoadedTrace.putAttribute("map_sdk", "onyx")
                mapLoadedTrace.putAttribute("layers_source", lmsClient.getLayerSourceAttribute())
                mapLoadedTrace.putAttribute("auth_service", "identity")
                // Started only after every attribute above is set.
                mapLoadedTrace.start()
            }

            (mapLifecycle as OnyxMapLifecycle).onViewReady()
        }


        // Only these five components join the entity set here, so getMapPlugin can find them;
        // debug, projection, geometry engine and markups are not added.
        _mutableEntities.add(camera)
        _mutableEntities.add(performance)
        _mutableEntities.add(location)
        _mutableEntities.add(featureQuery)
        _mutableEntities.add(layers)

        // Runs last, once the core components are already in the set.
        mapPluginFactory.addPlugins(this)
    }

    companion object
}
