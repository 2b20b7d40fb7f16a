package com.galrotra.galrotra.map

import com.galrotra.galrotra.map.plugins.GalroTraFeatureQueryPlugin
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.backcountry.guidebook.map.GuideBookPlugin
import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.galrotra.map.plugins.ElevationScrubbingSketcherPlugin
import com.galrotra.map.featurequery.RequestedFeature
import android.location.Location
import com.galrotra.galrotra.events.ElevationChangedEvent
import com.galrotra.galrotra.events.LocationChangedEvent
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.map.plugins.SearchPlugin
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.OnxMap
import com.mapbox.geojson.Feature
import com.mapbox.maps.MapView
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.galrotra.landareas.map.LandAreaSketcherPlugin
import com.galrotra.landareas.map.landAreaSketcherPlugin
import com.galrotra.landareas.map.LandAreaPlugin
import com.galrotra.landareas.map.landAreaPlugin
import com.galrotra.landareas.nomap.NoMapLandAreaPlugin
import com.galrotra.landareas.nomap.NoMapLandAreaSketcherPlugin
import com.galrotra.galrotra.map.plugins.route.RoutePlugin
import com.galrotra.galrotra.map.plugins.route.RouteSketcherPlugin
import com.galrotra.galrotra.map.plugins.route.routePlugin
import com.galrotra.galrotra.map.plugins.route.routeSketcherPlugin
import com.galrotra.map.nomap.NoMapRouteSketcherPlugin
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * The main screen's map for the screens and view models that read it without holding the view: its
 * readiness, camera, visible area and the user's gestures on it. The map host sets the map once it
 * has loaded and removes it when the view goes.
 */
@Singleton
class MapRepository @Inject constructor() {

    private var map: OnxMap? = null

    /** The map shown, null while none is (the fish filters apply the saved filters to its plugin). */
    val currentMap: OnxMap? get() = map

    private val _mapReady = MutableStateFlow(false)

    /** True while a loaded map is shown. */
    val mapReady: StateFlow<Boolean> = _mapReady.asStateFlow()

    private val _panningEvent = MutableSharedFlow<PanningEvent>(extraBufferCapacity = 16)
    val panningEvent: SharedFlow<PanningEvent> = _panningEvent.asSharedFlow()

    private val _cameraLocationChanges = MutableStateFlow<LocationChangedEvent?>(null)

    /** The camera's centre each time the map stops moving (null until it first has). */
    val cameraLocationChanges: StateFlow<LocationChangedEvent?> = _cameraLocationChanges.asStateFlow()

    private val _cameraZoomChanges = MutableStateFlow<ONXZoomLevel?>(null)
    val cameraZoomChanges: StateFlow<ONXZoomLevel?> = _cameraZoomChanges.asStateFlow()

    private val _cameraElevationChanges = MutableStateFlow<ElevationChangedEvent?>(null)

    /** The ground elevation at the camera's centre, as the map screen last worked it out. */
    val cameraElevationChanges: StateFlow<ElevationChangedEvent?> = _cameraElevationChanges.asStateFlow()

    fun setMap(map: OnxMap) {
        this.map = map
        _mapReady.value = true
    }

    /** Forgets [map] if it is the one held (a newer map stays). */
    fun removeMap(map: OnxMap) {
        if (this.map !== map) return
        this.map = null
        _mapReady.value = false
    }

    fun postPanningEvent(event: PanningEvent) {
        _panningEvent.tryEmit(event)
    }

    fun postCameraLocationChange(event: LocationChangedEvent) {
        _cameraLocationChanges.value = event
    }

    fun postCameraZoomChange(zoom: ONXZoomLevel?) {
        _cameraZoomChanges.value = zoom
    }

    fun postCameraElevationChange(event: ElevationChangedEvent) {
        _cameraElevationChanges.value = event
    }

    /** The camera's centre; the origin while no map is shown. */
    fun getCenter(): ONXPoint = map?.camera?.center ?: ONXPoint(0.0, 0.0)

    val zoomLevel: ONXZoomLevel? get() = map?.camera?.zoomLevel

    fun isTerrain3d(): Boolean = map?.layers?.isTerrain3d == true

    /** The area the map shows, once a map is shown. */
    suspend fun getEnvelope(): ONXEnvelope? {
        mapReady.first { it }
        return map?.projection?.queryEnvelope
    }

    /** The top half of the area the map shows (the part above a half-height card); null without a map. */
    fun getTopHalfEnvelope(): ONXEnvelope? = map?.projection?.topHalfEnvelope

    /** The user's last known position on the map. */
    val lastKnownLocation: Location? get() = map?.location?.location

    /** The top half of the area the map shows as a box; an empty box at the origin without a map. */
    fun getTopHalfBbox(): ONXBoundingBox = getTopHalfEnvelope()?.let {
        ONXBoundingBox(bottom = it.lowerLeft.latitude, left = it.lowerLeft.longitude, top = it.upperRight.latitude, right = it.upperRight.longitude)
    } ?: ONXBoundingBox(0.0, 0.0, 0.0, 0.0)

    /** How far [point] is from the user's last known position; null while the position is unknown. */
    fun calculateDistanceFromLastKnownLocation(point: ONXPoint): Distance? =
        lastKnownLocation?.let { Distance(ONXPoint(it.latitude, it.longitude).distanceTo(point), DistanceUnit.METER) }

    /** The shown map's saved routes; null without a map. */
    val routePlugin: RoutePlugin? get() = map?.routePlugin

    /** The shown map's search result pins; null without a map. */
    val searchResultPlugin: SearchPlugin? get() = map?.getMapPlugin(SearchPlugin::class)

    /** The shown map's guidebook (ski regions, zones and routes) plugin; null without a map or that plugin. */
    val guideBookMapPlugin: GuideBookPlugin? get() = map?.let { runCatching { it.getMapPlugin(GuideBookPlugin::class) }.getOrNull() }

    /** Shows [data]'s scrubbed point of an elevation profile on the map; null clears it. */
    fun setElevationScrubbingData(data: ElevationScrubbingData?) {
        val plugin = map?.let { runCatching { it.getMapPlugin(ElevationScrubbingSketcherPlugin::class) }.getOrNull() } ?: return
        if (data != null) plugin.loadElevationScrubbingImage(data) else plugin.clearElevationScrubbingImage()
    }

    fun toScreenCoordinateFromOnxPoint(point: ONXPoint): ScreenPoint? =
        map?.geometryEngine?.toScreenCoordinateFromOnxPoint(point)

    /** The map position under the screen position ([x], [y]); null while there is no map. */
    fun toONXPointFromTapXY(x: Float, y: Float): ONXPoint? = map?.geometryEngine?.toONXPointFromTapXY(x, y)

    /** The Mapbox map view's manager of views pinned to map positions (the map the main screen hosts is the Mapbox one). */
    fun getMapViewAnnotationManager(): ViewAnnotationManager {
        val shown = map.let { if (it is ONXGenericMap) it.map else it }
        return (shown as MapView).viewAnnotationManager
    }

    /** The map's land-area sketcher; one that draws nothing while there is no map. */
    val landAreaSketcherPlugin: LandAreaSketcherPlugin
        get() = map?.landAreaSketcherPlugin ?: NoMapLandAreaSketcherPlugin()

    /** The map's land-area layers; ones that draw nothing while there is no map. */
    val landAreaLayerPlugin: LandAreaPlugin
        get() = map?.landAreaPlugin ?: NoMapLandAreaPlugin()

    /** The map's route sketcher; one that draws nothing while there is no map. */
    val routeSketcherPlugin: RouteSketcherPlugin
        get() = map?.routeSketcherPlugin ?: NoMapRouteSketcherPlugin()

    /** Moves the shown map's camera to [position]; nothing happens while no map is shown. */
    fun setCameraPosition(position: ONXCameraPosition, shouldAnimate: Boolean = false) {
        map?.camera?.setCameraPosition(position, shouldAnimate)
    }

    /** Lets the user pan, zoom, rotate and tilt the map, or stops them (while a tool drags on it). */
    fun enableMovementGestures(enabled: Boolean = true) {
        map?.interactionComponent?.enableMovementGestures(enabled)
    }

    /** The shown map's Mountain Project climb layers; null without a map or when it has none. */
    val mountainProjectMapPlugin: MountainProjectPlugin? get() = map?.getMountainProjectPlugin()

    /** Marks [point] on the shown map as the place a card shows. */
    fun highlightPoint(point: ONXPoint) {
        map?.featureQuery?.highlightONXPoint(point)
    }

    /** Clears the query highlight the map shows (the feature a query card opened on). */
    fun clearHighlightedFeature() {
        map?.featureQuery?.clearFeatureQuery()
    }

    /** The shown map's feature query plugin (the features it draws); null without a map. */
    val featureQueryPlugin: GalroTraFeatureQueryPlugin? get() = map?.let { runCatching { it.getMapPlugin(GalroTraFeatureQueryPlugin::class) }.getOrNull() }

    /** Shows [feature] selected on the map (the route a card is about). */
    fun selectFeature(feature: FeatureQuery) {
        map?.featureQuery?.setFeatureSelected(feature, true)
    }

    /** The feature the map shows targeted (the multi-feature list's row the user points at). */
    private var targetedFeature: RequestedFeature? = null

    /** Shows [feature] targeted on the map, in place of the one targeted before. */
    fun targetFeature(feature: RequestedFeature) {
        untargetFeature()
        targetedFeature = feature
        map?.featureQuery?.setFeatureTargeted(feature, true)
    }

    /** Shows the targeted feature as it was. */
    fun untargetFeature() {
        targetedFeature?.let { map?.featureQuery?.setFeatureTargeted(it, false) }
        targetedFeature = null
    }

    /**
     * Up to [limit] features the map draws at its centre, nearest first as the map answers them
     * ([fullScreenOnly]: the whole view, which is what the map's query covers).
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetchRenderedFeatures(limit: Int, fullScreenOnly: Boolean): List<Feature> =
        map?.featureQuery?.queryFeatures(getCenter(), null)?.map { it.feature }?.take(limit).orEmpty()

    /** Up to [limit] of the features at the centre drawn by the offroad trail layers (see [fetchRenderedFeatures]). */
    @Suppress("UNUSED_PARAMETER")
    suspend fun queryOffroadTrailFeatures(limit: Int, fullScreenOnly: Boolean): List<Feature> =
        map?.featureQuery?.queryFeatures(getCenter(), null)
            ?.filter { it.layerId?.contains("offroad", ignoreCase = true) == true }
            ?.map { it.feature }?.take(limit).orEmpty()
}
