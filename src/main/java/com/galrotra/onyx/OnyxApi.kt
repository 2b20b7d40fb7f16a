/*
 * Kotlin front to the native map engine, mostly JNI externals in which an integer map id from
 * createMap picks the map and a Surface picks the viewport. initialize(context) must load the
 * native library first, since every external fails until it is loaded. initialize(surface, …) then
 * runs native init, optionally attaches a DebugUI and starts the render thread. Public wrappers
 * turn enums and TileCacheKey into the primitive values the private externals take, and flyTo
 * fills unset camera values from the map's current state. Callbacks and listeners live in this
 * singleton's fields and are replaced through setters.
 */
package com.galrotra.onyx

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import android.view.Surface
import com.getkeepsafe.relinker.ReLinker
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.onyx.api.EventListener
import com.galrotra.onyx.api.Image

object OnyxApi {

    //external functions
    @JvmStatic external fun getScreenshot(mapId: Int): android.graphics.Bitmap
    @JvmStatic external fun addLayerBefore(
        layer: String,
        beforeId: String,
        mapId: Int,
    )
    @JvmStatic external fun addLayerAfter(layer: String, afterId: String, mapId: Int,)
    @JvmStatic external fun addLayerAt(layer: String, position: Int, mapId: Int,)
    @JvmStatic external fun removeLayer(id: String, mapId: Int,)
    @JvmStatic external fun addSource(id: String, source: String, mapId: Int,)
    @JvmStatic external fun addImage(id: String, data: ByteArray, width: Int, height: Int, mapId: Int,)
    @JvmStatic external fun setFilter(layerId: String, filter: String, mapId: Int,)
    @JvmStatic external fun removeSource(id: String, mapId: Int,)
    @JvmStatic external fun hasSource(sourceId: String, mapId: Int,): Boolean
    @JvmStatic external fun hasImage(id: String, mapId: Int,): Boolean
    @JvmStatic external fun hasMap(mapId: Int): Boolean
    @JvmStatic external fun getFilter(layerId: String, mapId: Int,): String
    @JvmStatic external fun getLayerIds(mapId: Int): Array<String>
    @JvmStatic external fun getSourceIds(mapId: Int): Array<String>
    /**
     * Defaults to map id 0, as do setStyle and queryRenderedFeatures; the other map calls need an
     * explicit id.
     */
    @JvmStatic external fun mapToLonLatElevation(screenPosition: ScreenPoint, mapId: Int = 0): ONXPoint
    @JvmStatic external fun lonLatToMap(worldPosition: ONXPoint, mapId: Int,): ScreenPoint
        @JvmStatic external fun overwriteGeojsonData(
            mapId: Int,
            sourceName: String,
            dataId: String,
            data: String
        )
    @JvmStatic external fun retrieveStyle(styleUrl: String, mapId: Int,)
    fun setFeatureState(feature: Feature, field: String, value: Boolean, mapId: Int,) = setFeatureStateB(feature, field, value, mapId)
    fun setFeatureState(feature: Feature, field: String, value: Float, mapId: Int,) = setFeatureStateF(feature, field, value, mapId)
    fun setFeatureState(feature: Feature, field: String, value: Double, mapId: Int,) = setFeatureStateD(feature, field, value, mapId)
    fun setFeatureState(feature: Feature, field: String, value: Long, mapId: Int,) = setFeatureStateL(feature, field, value, mapId)
    fun setFeatureState(feature: Feature, field: String, value: String, mapId: Int,) = setFeatureStateS(feature, field, value, mapId)
    @JvmStatic external fun setLayoutProperty(
        layerId: String,
        property: String,
        value: String,
        mapId: Int,
    )
    @JvmStatic external fun isLayerVisible(id: String, mapId: Int,): Boolean
    @JvmStatic external fun setPerFrameScreenshotFlag(mapId: Int, flag: Boolean,)
    @JvmStatic external fun getPerFrameScreenshotFlag(mapId: Int): Boolean
    @JvmStatic external fun hasLayer(layerId: String, mapId: Int,): Boolean
    /**
     * Viewport calls such as resize, touchEvent, setPointerPosition and attachViewport name their
     * target by Surface rather than map id; bindMap ties a map id to a surface.
     */
    @JvmStatic external fun resize(surface: Surface, width: Int, height: Int,)
    /**
     * Returns the integer id that the map-scoped calls in this object take.
     */
    @JvmStatic external fun createMap(
        sortOrder: Int,
    ): Int
    @JvmStatic external fun touchEvent(surface: Surface, button: Int, action: Int, x: Float, y: Float, pressure: Float,)
    @JvmStatic external fun setPointerPosition(surface: Surface, button: Int, x: Float, y: Float, pressure: Float,)
    @JvmStatic external fun shutdown()
    @JvmStatic external fun setStyle(style: String, mapId: Int = 0)
    /**
     * Needs every camera value; flyTo supplies the current ones for any left null.
     */
    @JvmStatic private external fun flyToFull(lon: Float, lat: Float, zoom: Float, bearing: Float, pitch: Float, durationMS: Float, mapId: Int)
    @JvmStatic external fun setEnabledGestures(enabledGestures: EnabledGestures, mapId: Int,)
    @JvmStatic external fun isMainViewport(surface: Surface): Boolean
    @JvmStatic external fun attachViewport(width: Int, height: Int, dpiScalar: Float, surface: Surface,)
    @JvmStatic external fun detachViewport(surface: Surface,)
    @JvmStatic external fun clearCache()
    @JvmStatic external fun getEvaluatedTerrainExaggeration(mapId: Int): Float
    @JvmStatic external fun getZoomState(mapId: Int): ZoomState
    /**
     * Nullable bearing and pitch go to native code unchanged, unlike flyTo, which fills missing
     * values in Kotlin.
     */
    @JvmStatic external fun cameraForCoordinates(
        coordinates: Array<ONXPoint>,
        padding: EdgeInsets,
        bearing: Double?,
        pitch: Double?,
        mapId: Int
    ): CameraBoundsResult
    @JvmStatic external fun bindMap(mapId: Int, surface: Surface,)
    @JvmStatic external fun setTerrain(terrainJson: String, mapId: Int,)
    @JvmStatic external fun removeTerrain(mapId: Int)
    @JvmStatic external fun getBuildInfo(): String
    /**
     * Reached only through initialize(surface, …), which passes RenderBackend.value and does not
     * keep the returned Int.
     */
    @JvmStatic private external fun init(
        width: Int,
        height: Int,
        dpiScalar: Float,
        surface: Surface,
        assetMan: AssetManager,
        renderBackend: Int,
    ): Int
    /**
     * Started by initialize only after init and the optional DebugUI attach.
     */
    @JvmStatic private external fun startRenderThread()

    /**
     * The public overload below converts ResourceAvailability to this Int code.
     */
    @JvmStatic private external fun completeResourceRequest(url: String, stream: ByteArray?, availability: Int)
    /**
     * The public overload unpacks TileCacheKey into tileId and source, and the status enum into
     * its value.
     */
    @JvmStatic private external fun setTileDataSourceStream(
        status: Int,
        tileId: TileId?,
        source: String?,
        stream: ByteArray?
    )
    @JvmStatic external fun isInitialized(): Boolean
    @JvmStatic private external fun setLayerVisibility(id: String, visibility: String, mapId: Int,)
    @JvmStatic private external fun setTerrainExaggerationFloat(exaggeration: Float, mapId: Int, durationMS: Float)

    private val lock = Any()
    /**
     * Public and mutable. addEventListener locks on the list itself, so any iteration elsewhere
     * must hold the same monitor to avoid ConcurrentModificationException.
     */
    val eventListeners = mutableListOf<EventListener>()

    private val logCallbackLock = Object()
    /**
     * Each callback field is replaced whole by its setter below, and passing null clears it.
     */
    private var ResourceByteProviderCallback: ((String, ResourceRequestType) -> Unit)? = null

    private var SceneCompletedCallback: (() -> Int)? = null
    private var StylesheetParsedCallback: (() -> Int)? = null
    private var CameraStoppedCallback: (() -> Int)? = null
    var frameCallback: (() -> Int)? = null
    /**
     * Holds at most one completion callback per map id and is guarded by locking on this map; a
     * newer flyTo on the same map replaces or removes the earlier callback.
     */
    private val pendingAnimationCallbacks = mutableMapOf<Int, () -> Unit>()

    private var TileByteProviderCallback: ((String, TileCacheKey, ResourceRequestType) -> ByteArray?)? =
        null

    fun setResourceByteProviderCallback(callback: ((String, ResourceRequestType) -> Unit)?) { ResourceByteProviderCallback = callback }
    fun setSceneCompletedCallback(callback: (() -> Int)?) { SceneCompletedCallback = callback }
    fun setStylesheetParsedCallback(callback: (() -> Int)?) { StylesheetParsedCallback = callback }
    fun setCameraStoppedCallback(callback: (() -> Int)?) { CameraStoppedCallback = callback }
    fun setTileByteProviderCallback(callback: ((String, TileCacheKey, ResourceRequestType) -> ByteArray?)?) { TileByteProviderCallback = callback }

    private var OldCameraState: ZoomState = ZoomState()


    /**
     * Appends without checking for duplicates, so a listener added twice is held twice.
     */
    @JvmStatic
    fun addEventListener(listener: EventListener) {
        synchronized(eventListeners) {
            eventListeners.add(listener)
        }
    }

    /**
     * Must follow initialize(context), since init is a native call. The order is init, then
     * DebugUI attach, then the render thread, so attach runs against an initialized engine whose
     * render thread is not yet running.
     */
    fun initialize(
        surface: Surface,
        width: Int,
        height: Int,
        dpiScalar: Float,
        assets: AssetManager,
        renderBackend: RenderBackend,
        debugUI: DebugUI? = null,
    ) {
        Log.i("JNI", "Initializing API and attaching surface")
        // The render backend is passed as its Int value.
        init(width, height, dpiScalar, surface, assets, renderBackend.value)

        // Optionally attach DebugUI instance - do NOT load any styles here
        debugUI?.attach(/* loadDefaultStyle = */ false)

        Log.i("JNI", "Starting render thread")
        startRenderThread()
    }


    /**
     * Loads the native library that every external in this object needs; call it before any of
     * them, or the first native call throws UnsatisfiedLinkError.
     */
    fun initialize(context: Context) {
        Log.i("JNI Initialization", "Loading Onyx API library")
        
        // Try to load with different variants - the loader will handle finding the right .so file
        val libraryVariants = listOf("release", "relminsize", "relwithdebinfo", "debug")
        var loaded = false
        
        // Tries ApiLibSOrelease, then relminsize, relwithdebinfo and debug, stopping at the first
        // that loads. For example, with only the debug build present, three warnings are logged
        // before it succeeds; if none loads, UnsatisfiedLinkError is thrown.
        for (variant in libraryVariants) {
            val libraryName = "ApiLibSO$variant"
            try {
                Log.i("JNI Initialization", "Attempting to load $libraryName")
                // ReLinker takes the Context so it can find the library inside the installed app
                // when the system loader cannot, unlike DebugUI's plain System.loadLibrary.
                ReLinker.loadLibrary(context, libraryName)
                loaded = true
                Log.i("JNI Initialization", "Successfully loaded $libraryName")
                break
            } catch (e: Throwable) {
                Log.w("JNI Initialization", "Failed to load $libraryName: ${e.message}")
            }
        }
        
        if (!loaded) {
            throw UnsatisfiedLinkError("Failed to load Onyx API native library. Tried variants: ${libraryVariants.joinToString(", ")}")
        }
    }

    /**
     * A null zoom, bearing or pitch keeps the map's current value from getZoomState, with heading
     * standing for bearing. For example, flyTo(10f, 50f, 2000f, null, 45f, null, id, cb) keeps the
     * current zoom and pitch and turns to bearing 45.
     */
    @JvmStatic
    fun flyTo(
        lon: Float,
        lat: Float,
        durationMS: Float,
        zoom: Float?,
        bearing: Float?,
        pitch: Float?,
        mapId: Int,
        onComplete: (() -> Unit)?,
    ) {
        // The callback is stored before flyToFull starts the animation. Passing null clears any
        // callback left from an earlier flight on this map.
        synchronized(pendingAnimationCallbacks) {
            if (onComplete != null) {
                pendingAnimationCallbacks[mapId] = onComplete
            } else {
                pendingAnimationCallbacks.remove(mapId)
            }
        }

        // Read even when all three values are given; its fields are narrowed with toFloat.
        val zoomState = getZoomState(mapId)

        flyToFull(
            lon,
            lat,
            zoom ?: zoomState.zoom.toFloat(),
            bearing ?: zoomState.heading.toFloat(),
            pitch ?: zoomState.pitch.toFloat(),
            durationMS,
            mapId
        )
    }

    fun setTileDataSourceStream(
        status: ResourceAvailability,
        tileKey: TileCacheKey,
        stream: ByteArray?
    ) {
        setTileDataSourceStream(status.value, tileKey.tileId, tileKey.source, stream)
    }

    fun completeResourceRequest(
        url: String,
        stream: ByteArray?,
        availability: ResourceAvailability
    ) {
        completeResourceRequest(url, stream, availability.value)
    }

    fun setTerrainExaggeration(exaggeration: Float, mapId: Int, durationMS: Float) {
        setTerrainExaggerationFloat(exaggeration, mapId, durationMS)
    }

    /**
     * Sends LayerVisibility as its string value to the private external of the same name.
     */
    fun setLayerVisibility(id: String, visibility: LayerVisibility, mapId: Int) {
        setLayerVisibility(id, visibility.value, mapId)
    }

    /**
     * Returns the native result string unchanged; layerIds is a single nullable String passed on
     * as is.
     */
    fun queryRenderedFeatures(
        screenPosition: ScreenPoint,
        radiusPx: Float,
        layerIds: String? = null,
        mapId: Int = 0
    ) = queryRenderedFeaturesScreenDisk(screenPosition, radiusPx, layerIds, mapId)

    @JvmStatic private external fun queryRenderedFeaturesScreenDisk(
        screenPosition: ScreenPoint,
        radiusPx: Float,
        layerIds: String?,
        mapId: Int
    ): String

    @JvmStatic external fun getGeoJsonClusterExpansionZoom(
        sourceId: String,
        clusterFeature: String,
        mapId: Int
    ): Int

    /**
     * One external per value type, reached through the public setFeatureState overloads.
     */
    @JvmStatic private external fun setFeatureStateB(feature: Feature, field: String, value: Boolean, mapId: Int,)
    @JvmStatic private external fun setFeatureStateF(feature: Feature, field: String, value: Float, mapId: Int,)
    @JvmStatic private external fun setFeatureStateD(feature: Feature, field: String, value: Double, mapId: Int,)
    @JvmStatic private external fun setFeatureStateL(feature: Feature, field: String, value: Long, mapId: Int,)
    @JvmStatic private external fun setFeatureStateS(feature: Feature, field: String, value: String, mapId: Int,)
}
