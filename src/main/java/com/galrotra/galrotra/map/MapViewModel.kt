package com.galrotra.galrotra.map

import com.galrotra.common.elevation.data.ElevationScrubbingData
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.fish.LakeFilterKey
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.domain.feature.Is3dOfflineEnabledUseCase
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.galrotra.markups.waypoints.SketchingWaypoint
import com.galrotra.galrotra.markups.waypoints.getBackgroundColor
import com.galrotra.galrotra.markups.waypoints.getForegroundColor
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * The main map's state for the screens shown over it: camera moves they ask for, 2D/3D terrain,
 * how the camera follows the user (free, following, following the heading), zoom buttons and the
 * gestures the user makes on the map. The map host (MapMainComponent) applies it to the map.
 */
@HiltViewModel
class MapViewModel @Inject constructor(
    private val mapRepository: MapRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val markupRepository: WrapperMarkupRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val is3dOfflineEnabled = Is3dOfflineEnabledUseCase()

    private val _cameraPositionRequests = MutableSharedFlow<SetCameraPosition>(extraBufferCapacity = 16)

    /** Camera moves asked for, in order; the map host makes each one. */
    internal val cameraPositionRequests: SharedFlow<SetCameraPosition> = _cameraPositionRequests.asSharedFlow()

    private val _zoomRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 16)

    /** Zoom-button presses: true zooms in, false out. */
    val zoomRequests: SharedFlow<Boolean> = _zoomRequests.asSharedFlow()

    private val _terrain3d = MutableStateFlow(false)
    val terrain3d: StateFlow<Boolean> = _terrain3d.asStateFlow()

    private val _animateTerrain3d = MutableStateFlow(true)

    /** Whether the next 2D/3D switch eases the terrain in or out rather than jumping. */
    val animateTerrain3d: StateFlow<Boolean> = _animateTerrain3d.asStateFlow()

    private val _showMarkupsForNavigation = MutableStateFlow(true)
    /** Whether the user's markups show while a navigation route is previewed or followed. */
    val showMarkupsForNavigation: StateFlow<Boolean> = _showMarkupsForNavigation.asStateFlow()

    fun setShowMarkupsForNavigation(show: Boolean) {
        _showMarkupsForNavigation.value = show
    }

    private val _mapViewMode = MutableStateFlow(MapViewMode.FREE)
    val mapViewMode: StateFlow<MapViewMode> = _mapViewMode.asStateFlow()

    private val _allowRotation = MutableStateFlow(true)
    val allowRotation: StateFlow<Boolean> = _allowRotation.asStateFlow()

    private val _compassTopMargin = MutableStateFlow<Float?>(null)
    val compassTopMargin: StateFlow<Float?> = _compassTopMargin.asStateFlow()

    private val _sketchingPoints = MutableStateFlow<List<ONXPoint>>(emptyList())

    /** The points of the line, area or route being sketched on the map. */
    val sketchingPoints: StateFlow<List<ONXPoint>> = _sketchingPoints.asStateFlow()

    private val _sketchingMode = MutableStateFlow<SketchingMode>(SketchingMode.SketchingModeOff())

    /** The sketching tool in use on the map: drawing a line or an area, placing a waypoint, or none. */
    val sketchingMode: StateFlow<SketchingMode> = _sketchingMode.asStateFlow()

    private val _sketchingTrimmingData = MutableStateFlow<com.galrotra.map.ScrubbingData?>(null)
    val sketchingTrimmingDataFlow: StateFlow<com.galrotra.map.ScrubbingData?> = _sketchingTrimmingData.asStateFlow()

    /** The part of a track kept while it is trimmed, which the map's track sketch shows. */
    var sketchingTrimmingData: com.galrotra.map.ScrubbingData?
        get() = _sketchingTrimmingData.value
        set(value) {
            _sketchingTrimmingData.value = value
        }

    private val _markupMode = MutableStateFlow(MarkupType.NONE)

    /** The kind of markup being sketched, which decides where a tap on the map goes. */
    val markupMode: StateFlow<MarkupType> = _markupMode.asStateFlow()

    /** A two-finger long press measures only while no markup is drawn or sketched (it would replace that sketch). */
    fun allowTwoFingerLongPressMeasure(): Boolean =
        markupMode.value == MarkupType.NONE && sketchingMode.value is SketchingMode.SketchingModeOff

    private val _offline3dWarnings = MutableSharedFlow<FragmentManager>(extraBufferCapacity = 1)

    /** A 3D switch refused because 3D terrain needs a connection here; the host warns in this fragment manager. */
    val offline3dWarnings: SharedFlow<FragmentManager> = _offline3dWarnings.asSharedFlow()

    private val _rotateGestureEvent = MutableSharedFlow<RotateGestureEvent>(extraBufferCapacity = 16)
    val rotateGestureEvent: SharedFlow<RotateGestureEvent> = _rotateGestureEvent.asSharedFlow()

    private val _zoomEvent = MutableSharedFlow<ZoomEvent>(extraBufferCapacity = 16)
    val zoomEvent: SharedFlow<ZoomEvent> = _zoomEvent.asSharedFlow()

    val panningEvent: SharedFlow<PanningEvent> get() = mapRepository.panningEvent

    /** The point of an elevation graph being scrubbed, drawn on the map; null clears it. */
    fun setElevationScrubbingData(data: ElevationScrubbingData?) = mapRepository.setElevationScrubbingData(data)

    /** The camera's zoom; null while no map is shown. */
    val zoomLevel: com.galrotra.map.ONXZoomLevel? get() = mapRepository.zoomLevel

    /**
     * Moves the map's camera to [position], easing there over [duration] ms when [shouldAnimate];
     * [postZoomAction] runs once the camera is there.
     */
    fun requestCameraPosition(
        position: ONXCameraPosition,
        shouldAnimate: Boolean = false,
        duration: Int = DEFAULT_ANIMATION_DURATION_MS,
        isBottomNavigationSheetShowing: Boolean = false,
        isLocationSharing: Boolean = false,
        postZoomAction: (() -> Unit)? = null,
    ) {
        _cameraPositionRequests.tryEmit(
            SetCameraPosition(position, shouldAnimate, duration, isBottomNavigationSheetShowing, isLocationSharing, postZoomAction),
        )
    }

    fun requestZoom(zoomIn: Boolean) {
        _zoomRequests.tryEmit(zoomIn)
    }

    fun set3dTerrain(enabled: Boolean) {
        _terrain3d.value = enabled
    }

    fun set3dTerrainAnimation(animate: Boolean) {
        _animateTerrain3d.value = animate
    }

    /** Flattens the map ([currentMarketingString] names the basemap shown, for the log). */
    fun setMap2d(currentMarketingString: String?) {
        Timber.d("Map set to 2D on basemap $currentMarketingString")
        set3dTerrain(false)
    }

    /**
     * Raises the terrain, unless the device is offline where 3D terrain is not offered offline: then
     * the host shows a warning in [fragmentManager] and the map stays flat. [onSuccess] runs once the
     * map is 3D.
     */
    fun setMap3dOrShowWarning(
        currentMarketingString: String?,
        subscription: Subscription?,
        fragmentManager: FragmentManager,
        onSuccess: () -> Unit = {},
    ) {
        if (connectivityUtils.offline && !is3dOfflineEnabled()) {
            _offline3dWarnings.tryEmit(fragmentManager)
            return
        }
        Timber.d("Map set to 3D on basemap $currentMarketingString")
        set3dTerrain(true)
        onSuccess()
    }

    /** The 2D/3D switch of a basemap screen: 3D is raised only where it is offered. */
    fun send3dEvent(is3D: Boolean) {
        if (!is3D) return set3dTerrain(false)
        if (connectivityUtils.offline && !is3dOfflineEnabled()) return
        set3dTerrain(true)
    }

    fun setMapViewMode(mode: MapViewMode) {
        _mapViewMode.value = mode
    }

    /** The location button: free → follow the user → follow the user's heading → follow the user → ... */
    fun toggleMapViewMode() {
        _mapViewMode.value = when (_mapViewMode.value) {
            MapViewMode.FIX_LOCATION -> MapViewMode.FIX_HEADING
            MapViewMode.FREE, MapViewMode.FIX_HEADING, MapViewMode.LOCATION_SHARING -> MapViewMode.FIX_LOCATION
        }
    }

    fun setAllowRotation(allow: Boolean) {
        _allowRotation.value = allow
    }

    fun setCompassTopMargin(topMarginPx: Float?) {
        _compassTopMargin.value = topMarginPx
    }

    private val _mapReady = MutableStateFlow(false)

    /** True once the map host has its map (set by the map component when the map is ready). */
    val mapReady: StateFlow<Boolean> = _mapReady.asStateFlow()

    fun setMapReady() {
        _mapReady.value = true
    }

    private val _attributionOffset = MutableStateFlow(0f)

    /** How far above the bottom the map's attribution sits (the bottom navigation's height and banners), in pixels. */
    val attributionOffset: StateFlow<Float> = _attributionOffset.asStateFlow()

    fun setAttributionOffset(offsetPx: Float) {
        _attributionOffset.value = offsetPx
    }

    private val _terrainExaggeration = MutableStateFlow(1f)

    /** The 3D terrain's exaggeration the slider sets. */
    val terrainExaggeration: StateFlow<Float> = _terrainExaggeration.asStateFlow()

    fun setTerrainExaggerationValue(exaggeration: Float) {
        _terrainExaggeration.value = exaggeration
    }

    /** The exaggeration slider shows while the map is in 3D. */
    val show3DExaggerationSlider: StateFlow<Boolean> = terrain3d

    private val _lakeFiltersBottomSheetState = MutableStateFlow<LakeFilterKey?>(null)

    /** The lake filter whose sheet the lake filter toolbar opened (null: none open). */
    val lakeFiltersBottomSheetState: StateFlow<LakeFilterKey?> = _lakeFiltersBottomSheetState.asStateFlow()

    fun setLakeFiltersBottomSheetState(filter: LakeFilterKey?) {
        _lakeFiltersBottomSheetState.value = filter
    }

    fun setSketchingPoints(points: List<ONXPoint>) {
        _sketchingPoints.value = points
    }

    /** Sets the kind of markup being sketched (NONE once a markup screen closes). */
    fun setMarkupSketchingType(type: MarkupType) {
        _markupMode.value = type
    }

    /** Switches the map's sketching tool; the markup mode follows the tool's markup type. */
    fun setSketchingMode(mode: SketchingMode) {
        _markupMode.value = when (mode) {
            is SketchingMode.CreateLineSketchingMode, is SketchingMode.EditLineSketchingMode -> MarkupType.DISTANCE
            is SketchingMode.CreateAreaSketchingMode, is SketchingMode.EditAreaSketchingMode -> MarkupType.AREA
            is SketchingMode.WaypointSketchingMode -> MarkupType.WAYPOINT
            is SketchingMode.CreateRouteSketchingMode -> MarkupType.ROUTE
            is SketchingMode.EditTrackSketchingMode, is SketchingMode.TrimTrackSketchingMode -> MarkupType.TRACK
            else -> MarkupType.NONE
        }
        _sketchingMode.value = mode
    }

    /** The waypoint screen's waypoint at its point: the map is in waypoint sketching, where a tap moves it. */
    fun setSketchingWaypoint(sketching: SketchingWaypoint) {
        val waypoint = sketching.waypoint
        val feature = Feature.fromGeometry(Point.fromLngLat(sketching.point.longitude, sketching.point.latitude))
            .apply { addStringProperty("uuid", waypoint.uuid) }
        setSketchingMode(SketchingMode.WaypointSketchingMode(feature, waypoint.icon, waypoint.getBackgroundColor(context), waypoint.getForegroundColor(context)))
    }

    fun onRotateGesture(event: RotateGestureEvent) {
        _rotateGestureEvent.tryEmit(event)
    }

    fun onZoomGesture(event: ZoomEvent) {
        _zoomEvent.tryEmit(event)
    }

    private val _mapClickPoint = MutableSharedFlow<ONXPoint>(extraBufferCapacity = 16)

    /** Points of the map the user taps (the create/edit waypoint screen moves its waypoint there). */
    val mapClickPoint: SharedFlow<ONXPoint> = _mapClickPoint.asSharedFlow()

    fun onMapClicked(point: ONXPoint) {
        _mapClickPoint.tryEmit(point)
    }

    /** Centres the map on [point], keeping the zoom. */
    fun onMapSetCamera(point: ONXPoint) {
        requestCameraPosition(ONXCameraPosition.Point(point), shouldAnimate = true)
    }

    // The markup drawn over the map for viewing (waypoint details, wind tool)
    private val _viewedSketch = MutableStateFlow<com.galrotra.markups.data.entity.Markup?>(null)
    val viewedSketch: StateFlow<com.galrotra.markups.data.entity.Markup?> = _viewedSketch.asStateFlow()

    fun startViewSketch(markup: com.galrotra.markups.data.entity.Markup) {
        _viewedSketch.value = markup
    }

    /** Ends the viewing of [markup] (of any markup when null). */
    fun stopSketch(markup: com.galrotra.markups.data.entity.Markup? = null) {
        if (markup == null || _viewedSketch.value?.uuid == markup.uuid) _viewedSketch.value = null
    }

    /** [markups] were deleted (or never saved): they leave the map, their sketch included. */
    fun markupsDeleted(markups: List<com.galrotra.markups.data.entity.Markup>) {
        markups.forEach(::stopSketch)
    }

    /** The map draws [markup] as it is now (a saved track's new shape), in place of its older copy, when it is shown. */
    fun addDisplayedMarkup(markup: com.galrotra.markups.data.entity.Markup) {
        markupRepository.upsertVisibleMarkup(markup)
    }

    /** The map stops drawing [markup] (a deleted waypoint). */
    fun removeDisplayedMarkup(markup: com.galrotra.markups.data.entity.Markup) {
        markupRepository.removeVisibleMarkup(markup)
    }

    /** Centres the map on [waypoint] (a point: its bounds are the point). */
    fun goToWaypointRequested(waypoint: com.galrotra.markups.data.entity.Waypoint) {
        val point = ONXPoint((waypoint.topLatitude + waypoint.bottomLatitude) / 2, (waypoint.leftLongitude + waypoint.rightLongitude) / 2)
        requestCameraPosition(ONXCameraPosition.Point(point), shouldAnimate = true)
    }

    companion object {
        const val DEFAULT_ANIMATION_DURATION_MS = 2000
    }
}
