/*
 * Provides a Mapbox-backed Android map view that implements OnxMap. It assembles one
 * Mapbox-specific component per map capability, and each component receives this view. The view's
 * init block starts the map-load performance traces, lets the plugin factory register plugins, and
 * records the internal entities in one insertion-ordered set. Plugins are added through
 * registerPlugin, which stores them in that set and calls onAddToMap. getMapPlugin finds a plugin
 * in the set by type and caches the result per requested class.
 */
package com.galrotra.map.mapbox

import android.content.Context
import android.os.Build
import android.os.Trace
import android.util.AttributeSet
import android.util.TypedValue
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxExperimental
import com.mapbox.maps.Style
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.location.map.MapUserPositionLocationProvider
import com.galrotra.map.MapPluginFactory
import com.galrotra.map.OnxMap
import com.galrotra.map.components.CameraComponent
import com.galrotra.map.components.FeatureQueryComponent
import com.galrotra.map.components.GeometryEngineComponent
import com.galrotra.map.components.InteractionComponent
import com.galrotra.map.components.LayerComponent
import com.galrotra.map.components.LocationComponent
import com.galrotra.map.components.MapLifecycle
import com.galrotra.map.components.ProjectionComponent
import com.galrotra.map.components.markups.MarkupsComponent
import com.galrotra.map.mapbox.components.MbCameraComponent
import com.galrotra.map.mapbox.components.MbDebugComponent
import com.galrotra.map.mapbox.components.MbFeatureQueryComponent
import com.galrotra.map.mapbox.components.MbGeometryEngineComponent
import com.galrotra.map.mapbox.components.MbInteractionComponent
import com.galrotra.map.mapbox.components.MbLayerComponent
import com.galrotra.map.mapbox.components.MbLocationComponent
import com.galrotra.map.mapbox.components.MbMapLifecycle
import com.galrotra.map.mapbox.components.MbMarkupsComponent
import com.galrotra.map.mapbox.components.MbPerformanceComponent
import com.galrotra.map.mapbox.components.MbProjectionComponent
import com.galrotra.map.plugins.ActiveLayerFilter
import com.galrotra.map.plugins.MapEntity
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.performance.api.Tracer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import okhttp3.HttpUrl
import galrotra.layermanagementservice.api.LmsClient
import galrotra.layermanagementservice.api.repository.StylesheetRepository

/**
 * The init block reads injected fields, so it depends on the Hilt superclass constructor having
 * run injection before this class body executes.
 */
@OptIn(MapboxExperimental::class)
@AndroidEntryPoint(MapView::class)
class ONXMapboxView(
    context: Context,
    attributeSet: AttributeSet?
) : Hilt_ONXMapboxView(context, attributeSet), OnxMap {

    @Inject
    lateinit var lmsClient: LmsClient

    @Inject
    lateinit var stylesheetRepository: StylesheetRepository

    @Inject
    lateinit var activeLayerFilter: ActiveLayerFilter

    @Inject
    @DefaultDispatcher
    lateinit var defaultDispatcher: CoroutineDispatcher

    @Inject
    @IODispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var tracer: Tracer

    @Inject
    lateinit var featureQueryListMapper: FeatureQueryListMapper

    @Inject
    lateinit var mapPluginFactory: MapPluginFactory

    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    @Inject
    lateinit var connectivityUtils: ConnectivityUtils

    @Inject
    lateinit var locationProvider: MapUserPositionLocationProvider

    @Inject
    lateinit var styleUrl: HttpUrl

    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so coroutines launched here run on
     * the main thread, and one failing child does not cancel the others.
     */
    val viewScope = MainScope()
    /**
     * Stays null until setOnMapReadyListener is called; a later call replaces the earlier
     * callback.
     */
    internal var onMapLoadListener: (suspend () -> Unit)? = null
    internal var mapLoadStartTime = TimeSource.Monotonic.markNow()
    /**
     * As a set, it ignores a duplicate add of the same entity; plugins exposes it read-only.
     */
    private val _mutableEntities = mutableSetOf<MapEntity>()
    override val mapLifecycle: MapLifecycle
    override val interactionComponent: InteractionComponent
    override val camera: CameraComponent
    override val geometryEngine: GeometryEngineComponent
    override val debug: MbDebugComponent
    override val performance: MbPerformanceComponent
    override val projection: ProjectionComponent
    override val location: LocationComponent
    override val featureQuery: FeatureQueryComponent
    override val markups: MarkupsComponent
    override val layers: LayerComponent
    /**
     * Converts 12dp to pixels for the current screen density; for example, a density of 2.0 gives
     * 24f.
     */
    internal val featureQueryPaddingForMarkups = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        12f,
        context.resources.displayMetrics
    )
    /**
     * Keyed by the class the caller asked for, not by the plugin's own class, so a subclass match
     * is cached under the requested supertype.
     */
    private val runtimePlugins = mutableMapOf<KClass<out MapPlugin>, MapPlugin?>()

    /**
     * Returns null while the map has no loaded style.
     */
    val style: Style?
        get() {
            mainThreadGuard()
            return mapboxMap.getStyle()
        }


    override fun setOnMapReadyListener(callback: suspend () -> Unit) {
        onMapLoadListener = callback
    }
    /**
     * Suspends until the map has a style rather than returning null like the style property.
     */
    suspend fun safeStyleAsync(): Style = mapboxMap.getStyleAsync()

    /**
     * Every component is built before any plugin is registered, so plugins added by the factory
     * can already use them.
     */
    init {
        mapLifecycle = MbMapLifecycle(
            this,
            mainDispatcher,
            lmsClient,
            stylesheetRepository,
            tracer
        )
        interactionComponent = MbInteractionComponent(this)
        camera = MbCameraComponent(this)
        geometryEngine = MbGeometryEngineComponent(this)
        debug = MbDebugComponent(this)
        performance = MbPerformanceComponent(this, tracer)
        projection = MbProjectionComponent(this)
        location = MbLocationComponent(this)
        featureQuery = MbFeatureQueryComponent(this)
        markups = MbMarkupsComponent(this)
        layers = MbLayerComponent(this, activeLayerFilter)

        // Stops the app-launch trace and opens the first-tile and map-loaded traces; the
        // map-loaded trace carries the layer source and SDK attributes.
        tracer.startNewTrace("firstTileLoaded", "map_viewer_load_first_tile")
        tracer.stopTrace("AppLaunchToInitializeMap")
        tracer.startNewTrace(
            "mapLoaded",
            "time_to_first_map_loaded",
            "layers_source" to lmsClient.getLayerSourceAttribute(),
            "map_sdk" to "mapbox",
            "mapbox_core_sdk_version" to "10.19.0"
        )
        mapLoadStartTime = TimeSource.Monotonic.markNow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The async section API exists only from API 29, and ending it requires the same
            // section name and cookie.
            Trace.beginAsyncSection("TTFML", 12345)
        }
        // This is measured immediately after the mark, so the value stored here is close to zero.
        performance.mapLoadDuration = mapLoadStartTime.elapsedNow()

        // Register all map plugins
        mapPluginFactory.addPlugins(this)

        // Register internal map entities
        _mutableEntities.add(camera)
        // Only camera, performance, location, featureQuery and layers join the set; the other
        // components are not returned by plugins.
        _mutableEntities.add(performance)
        _mutableEntities.add(location)
        _mutableEntities.add(featureQuery)
        _mutableEntities.add(layers)
    }

    fun <T: MapPlugin> registerMapPlugin(plugin: T) {
       // Wraps the instance in a lambda so registration follows the registerPlugin path.
       registerPlugin { plugin }
    }

    /**
     * Checks the cache first, then returns the first MapPlugin in plugins that is an instance of
     * clazz, caching it. If nothing matches, it throws IllegalStateException, and no cache entry
     * is written.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T: MapPlugin> getMapPlugin(clazz: KClass<T>): T {
        runtimePlugins[clazz]?.let {
            return it as T
        }

        val plugin = plugins.filter {
            clazz.isInstance(it)
        }.firstOrNull {
            it is MapPlugin
        } ?: throw IllegalStateException("Plugin not found for ${clazz.simpleName}")

        runtimePlugins[clazz] = plugin as MapPlugin

        return plugin as T
    }

    /**
     * Returns the live backing set, so entities registered later appear here.
     */
    val plugins: Set<MapEntity>
        get() = _mutableEntities

    /**
     * Calls the supplier once, adds the result, then calls onAddToMap and returns the plugin. If
     * the same instance is already in the set, the add is ignored but onAddToMap still runs.
     */
    fun <R: MapPlugin> registerPlugin(plugin: () -> R) = plugin().apply {
        _mutableEntities.add(this)
        onAddToMap()
    }

    companion object
}
