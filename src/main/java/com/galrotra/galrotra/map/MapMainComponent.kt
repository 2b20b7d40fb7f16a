package com.galrotra.galrotra.map

import com.galrotra.locationsharing.map.getLocationSharingPlugin
import com.galrotra.backcountry.map.plugins.backcountryFeatureQueryPlugin
import com.galrotra.galrotra.landareas.presentation.LandAreasFragment
import com.galrotra.landareas.map.landAreaPlugin
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.AttributionOffsetCollector
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.events.LocationChangedEvent
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.galrotra.featurequery.richcontent.richcontent.MapTappedFeatureQuery
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderViewModel
import com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder.FeatureFromMarkupStore
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.AppWaypointResources
import com.galrotra.galrotra.map.plugins.areaPlugin
import com.galrotra.galrotra.map.plugins.areaSketcherPlugin
import com.galrotra.galrotra.map.plugins.linePlugin
import com.galrotra.galrotra.map.plugins.goToPlugin
import com.galrotra.galrotra.map.plugins.navigationPlugin
import com.galrotra.galrotra.mapmode.toGenericFilterConfig
import com.galrotra.galrotra.map.plugins.lineSketcherPlugin
import com.galrotra.galrotra.map.plugins.trackSketcherPlugin
import com.galrotra.map.ScrubbingData
import com.galrotra.galrotra.map.plugins.waypointPlugin
import com.galrotra.galrotra.map.plugins.route.routePlugin
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.utils.firstzoom.FirstZoomFetcher
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.OnPanListener
import com.galrotra.map.plugins.OnRotateGestureListener
import com.galrotra.map.plugins.OnZoomListener
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailFragment
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.abs
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.telemetry.TelemetryClient
import com.galrotra.galrotra.weather.WeatherForecastFragment
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galrotra.backcountry.mountainproject.analytics.MountainProjectCardAnalytics
import com.galrotra.galrotra.mountainproject.MountainProjectViewModel
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.Dispatchers
import android.content.res.Configuration
import com.galrotra.feature.locationsharing.GlsMapAnimationViewModel
import com.galrotra.galrotra.locationsharing.GlsAnimationContext
import com.galrotra.galrotra.locationsharing.GlsMapAnimationHandler
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.map.ONXCameraPadding

/**
 * The main screen's map host: puts the renderer [MapImplementationManager] picks into activity_main's
 * map_view, drives its lifecycle from the activity, and applies [MapViewModel]'s state to it (camera
 * moves, zoom buttons, 2D/3D terrain, follow modes, rotation, compass). Once the map has loaded it
 * hands it to [MapRepository], tells the view model about the user's gestures and zooms to where
 * the map first opens.
 */
class MapMainComponent(
    val mainActivity: MainActivity,
    private val mapImplementationManager: MapImplementationManager,
    val mapRepository: MapRepository,
    private val firstZoomFetcher: FirstZoomFetcher,
    val markupRepository: WrapperMarkupRepository,
) {
    val mapViewModel: MapViewModel by lazy { ViewModelProvider(mainActivity)[MapViewModel::class.java] }
    val landAreasCreateEditViewModel: LandAreasCreateEditViewModel by lazy { ViewModelProvider(mainActivity)[LandAreasCreateEditViewModel::class.java] }

    val routeBuilderViewModel: RouteBuilderViewModel by lazy { ViewModelProvider(mainActivity)[RouteBuilderViewModel::class.java] }

    private var hostedMap: OnxMap? = null

    /** The map host view; null once the activity's views are gone. */
    val mapView: () -> ONXGenericMap? = { mainActivity.mainBinding?.mapView }

    val featureContentSelectionViewModel: FeatureContentSelectionViewModel by lazy { ViewModelProvider(mainActivity)[FeatureContentSelectionViewModel::class.java] }
    val locationSharingSessionViewModel: LocationSharingSessionViewModel by lazy { ViewModelProvider(mainActivity)[LocationSharingSessionViewModel::class.java] }
    val telemetryClient: TelemetryClient get() = mainActivity.telemetryClient
    val bottomNavigationViewModel get() = mainActivity.bottomNavigationViewModel
    val backcountryContentFlowRouter get() = mainActivity.backcountryContentFlowRouter

    /** The climb card's view model: a tap on a climb on the map opens its card. */
    val mountainProjectViewModel: MountainProjectViewModel by lazy {
        ViewModelProvider(mainActivity, viewModelFactory {
            initializer {
                MountainProjectViewModel(
                    mapRepository, mainActivity.mountainProjectRepository, mainActivity.connectivityUtils,
                    mainActivity.viewerRepository, Dispatchers.Default, Dispatchers.Main, MountainProjectCardAnalytics(::send),
                )
            }
        })[MountainProjectViewModel::class.java]
    }

    /** What a single tap on the map asks of the screen's state (see [MapMainSinglePressListener]). */
    interface OnSinglePressListener {
        fun isSketcherMode(): Boolean
        fun isTrackingMode(): Boolean
        fun isFeatureQueryMode(): Boolean
        fun isSearching(): Boolean
    }

    fun onCreate(savedInstanceState: Bundle?) {
        val host = mapView() ?: return
        val map = mapImplementationManager.createMap(mainActivity)
        hostedMap = map
        host.hostMap(map)
        host.setOnMapReadyListener { onMapReady(host) }
        map.mapLifecycle.onCreate(savedInstanceState)
        mainActivity.lifecycle.addObserver(lifecycleForwarder)
        collectViewModel()
    }

    private val lifecycleForwarder = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) { hostedMap?.mapLifecycle?.onStart() }
        override fun onResume(owner: LifecycleOwner) { hostedMap?.mapLifecycle?.onResume() }
        override fun onPause(owner: LifecycleOwner) { hostedMap?.mapLifecycle?.onPause() }
        override fun onStop(owner: LifecycleOwner) { hostedMap?.mapLifecycle?.onStop() }
        override fun onDestroy(owner: LifecycleOwner) {
            hostedMap?.let { map ->
                mapRepository.removeMap(map)
                map.mapLifecycle.onDestroy()
            }
            mapView()?.let(mapRepository::removeMap)
            hostedMap = null
        }
    }

    private fun collectViewModel() {
        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { mapViewModel.cameraPositionRequests.collect(::setCameraPosition) }
                launch { mapViewModel.zoomRequests.collect(MapMainComponentZoomRequestCollector(this@MapMainComponent)) }
                launch { mapViewModel.terrain3d.collect(TerrainSetter(this@MapMainComponent, this)) }
                launch { mapViewModel.terrainExaggeration.collect { mapView()?.layers?.setTerrainExaggeration(it) } }
                launch { mapViewModel.mapViewMode.collect { mapView()?.location?.setLocationUpdatesMode(it) } }
                launch { mapViewModel.allowRotation.collect { mapView()?.camera?.isAllowRotationByPinch = it } }
                launch { mapViewModel.compassTopMargin.collect { mapView()?.layers?.setCompassTopMargin(it) } }
                launch { mapViewModel.attributionOffset.collect(AttributionOffsetCollector(mainActivity, this)) }
                launch { mapViewModel.offline3dWarnings.collect { showOffline3dWarning() } }
                launch { mapViewModel.sketchingMode.collect(::applySketchingMode) }
                // The location-sharing screens' camera moves (a member, all members).
                launch { GlsAnimationCollector(glsMapAnimationViewModel.animationRequests, this@MapMainComponent).collect() }
                launch { mapViewModel.sketchingTrimmingDataFlow.collect { data -> data?.let { mapView()?.trackSketcherPlugin?.setTrimmingData(it) } } }
                // The map mode's filters (set on the map-mode filter screen) go to the map's layer filters.
                launch {
                    mainActivity.richContentRepository.mapModeFilterConfig.filterNotNull()
                        .collect { mapView()?.layers?.configureLayerFilters(it.toGenericFilterConfig()) }
                }
            }
        }
        // The weather forecast sheet opens when the weather is asked for (the map's weather button).
        mainActivity.lifecycleScope.launch {
            WeatherLaunchAndCollect(mainActivity, Lifecycle.State.STARTED, mainActivity.weatherViewModel.aerisWeatherDisplayed, this@MapMainComponent).run()
        }
        mainActivity.lifecycleScope.launch {
            mapViewModel.animateTerrain3d.observeTerrainAnimationOnLifecycle(mainActivity, Lifecycle.State.STARTED)
        }
        // A location-sharing session that ends clears the selected member and closes the member's card.
        mainActivity.lifecycleScope.launch {
            GlsLifecycleCollector(mainActivity, Lifecycle.State.STARTED, locationSharingSessionViewModel.sessionState, mapView, this@MapMainComponent).collect()
        }
    }

    private fun setCameraPosition(request: SetCameraPosition) {
        mapView()?.camera?.setCameraPosition(
            request.position,
            request.shouldAnimate,
            request.animationDurationMS,
            request.isLocationSharing,
            request.onCameraMoveCompleted,
        )
    }

    private suspend fun onMapReady(host: ONXGenericMap) {
        mapRepository.setMap(host)
        mapViewModel.setMapReady()
        host.camera.setCameraTrackingChangedListener { mode, _ -> mapViewModel.setMapViewMode(mode) }
        host.camera.setCompassClickedListener { mode, _ ->
            // The compass turns the map back to north; following the heading turns into following north-up.
            host.camera.resetRotationAngle()
            if (mode == MapViewMode.FIX_HEADING) mapViewModel.setMapViewMode(MapViewMode.FIX_LOCATION)
        }
        host.interactionComponent.setOnPanListener(gestureReporter)
        host.interactionComponent.setOnZoomListener(gestureReporter)
        host.interactionComponent.setOnRotateGestureListener(gestureReporter)
        host.interactionComponent.setOnMapTwoFingerLongPressListener(MapTwoFingerLongPressListener(this))
        // Every click on the map is posted as its click point (the open waypoint screen moves its waypoint there).
        host.interactionComponent.setOnMapClickListener { point -> mapViewModel.onMapClicked(point); false }
        host.interactionComponent.setOnMapLongClickListener { point -> showLongPressSelector(point) }
        host.interactionComponent.setOnCameraMoveListener { position ->
            mapRepository.postCameraZoomChange(position.zoom)
        }
        // Taps reach the sketchers as soon as the map is ready, while the markups are still loading.
        startSketchers(host)
        // The go-to line's layers, which drawGoToLine waits for.
        mainActivity.lifecycleScope.launch { host.goToPlugin.addGoToLayer() }
        // The navigation path's layers, which the navigation route and markers wait for.
        mainActivity.lifecycleScope.launch { host.navigationPlugin.loadTBTLayers() }
        // The location-sharing members' pins
        host.getLocationSharingPlugin()?.addLocationSharingLayer()
        showMarkups(host)
        showLinesAndAreas(host)
        showLandAreas(host)
        showRoutes(host)
        showTrailCameras(host)
        handleFirstZoom(host)
    }

    /** The saved lines' and areas' layers (their features come with the markups); a tap on one opens its details. */
    private fun showLinesAndAreas(host: ONXGenericMap) {
        host.linePlugin.addLineLayer()
        host.linePlugin.setOnLineSelectedListener(RuntimeLayerMarkupListener(this))
        host.areaPlugin.addAreaLayer()
        host.areaPlugin.setOnAreaSelectedListener(RuntimeLayerMarkupListener(this))
    }

    /** Draws the stored land areas, redrawn as they change; a tap on one opens it for editing. */
    private fun showLandAreas(host: ONXGenericMap) {
        val plugin = host.landAreaPlugin
        plugin.setOnLandAreaSelectedListener { point, landArea, _ ->
            androidx.lifecycle.ViewModelProvider(mainActivity)[com.galrotra.galrotra.landareas.LandAreaMainComponentViewModel::class.java].setLandAreaTapPoint(point)
            mainActivity.showFragmentSlide(LandAreasFragment.newInstance(landArea.ulid))
        }
        mainActivity.lifecycleScope.launch {
            plugin.loadLandAreaLayers()
            mainActivity.landAreasRepository.getAllLandAreas().collect { plugin.updateLandAreas(it) }
        }
    }

    /**
     * Draws the saved routes (all but those hidden on the map), redrawn as they change; a tap on one opens its details
     * (RuntimeLayerRouteListener).
     */
    private fun showRoutes(host: ONXGenericMap) {
        val plugin = host.routePlugin
        plugin.addRouteLayer()
        plugin.setOnRouteSelectedListener(RuntimeLayerRouteListener(this))
        mainActivity.lifecycleScope.launch {
            mainActivity.uccRouteRepository.getAllRoutes().collect { routes ->
                plugin.updateIsHiddenList(routes.associate { it.contentItemId to !it.isVisible })
                plugin.addRoutes(routes)
            }
        }
        // The routes picked elsewhere (a folder's selection, a row pressed in the tapped list) are outlined.
        mainActivity.lifecycleScope.launch { featureContentSelectionViewModel.highlightedRouteIDs.collect { plugin.clearHighlights(); plugin.addHighlights(it) } }
    }

    /**
     * Draws the member's trail cameras (all but those hidden on the map), redrawn as the list changes; a tap on one
     * opens its details. The list is fetched here when this build offers trail cameras (else the trail cams tab does).
     */
    private fun showTrailCameras(host: ONXGenericMap) {
        val plugin = host.getTrailCameraPlugin() ?: return
        plugin.addTrailCamerasLayer()
        plugin.addTrailCamerasDirectionLayer()
        plugin.setOnTrailCameraSelectedListener { id ->
            mainActivity.showFragment(
                TrailCameraDetailFragment.newInstance(TrailCameraParameters.TrailCameraDetailParameters(id), AnalyticsEvent.TrailCameraOrigin.MAP),
            )
        }
        val repository = mainActivity.trailCamerasRepository
        mainActivity.lifecycleScope.launch {
            plugin.loadImages()
            combine(repository.allTrailCameras, repository.allHiddenCameraUuids) { cameras, hidden -> cameras.filter { it.id !in hidden } }
                .collect { cameras ->
                    plugin.loadTrailCameraImages(cameras)
                    plugin.applyTrailCameraFeatures(cameras)
                }
        }
        if (bottomNavigationViewModel.hasTrailCameraAccess.value) repository.fetchAllTrailCameras()
    }

    /** Readies the line, area and track sketchers; from now on taps go to the sketching tool in use. */
    private fun startSketchers(host: ONXGenericMap) {
        host.lineSketcherPlugin.addLineSketcherLayer()
        host.lineSketcherPlugin.setLinePointsChangedListener(SetLineSketchingPoints(mapViewModel))
        host.areaSketcherPlugin.addAreaSketcherLayer()
        host.areaSketcherPlugin.setAreaPointsChangedListener(SetAreaSketchingPoints(mapViewModel))
        host.trackSketcherPlugin.addLayer()
        host.trackSketcherPlugin.setPointsChangedListener(SetTrackSketchingPoints(mapViewModel))
        host.interactionComponent.setOnMapTapListener(MapMainSinglePressListener(this))
        applySketchingMode(mapViewModel.sketchingMode.value)
    }

    /** Starts, shows or stops the line, area and track sketches for the sketching tool chosen. */
    private fun applySketchingMode(mode: SketchingMode) {
        val map = mapView() ?: return
        val lineSketcher = map.lineSketcherPlugin
        val areaSketcher = map.areaSketcherPlugin
        val trackSketcher = map.trackSketcherPlugin
        when (mode) {
            is SketchingMode.ViewTrackSketchingMode -> trackSketcher.start(
                mode.points, showOutline = false, mode.color, mode.lineStyle.geoJsonString, mode.lineWeight.geoJsonString, trimmingData = null,
            )
            is SketchingMode.EditTrackSketchingMode -> trackSketcher.start(
                mode.initialPoints, showOutline = true, mode.initialColor, mode.initialLineStyle.geoJsonString, mode.initialLineWeight.geoJsonString, trimmingData = null,
            )
            is SketchingMode.TrimTrackSketchingMode -> trackSketcher.start(
                mode.initialPoints, showOutline = true, mode.initialColor, mode.initialLineStyle.geoJsonString, mode.initialLineWeight.geoJsonString,
                ScrubbingData(0, mode.initialPoints.lastIndex),
            )
            else -> trackSketcher.stop()
        }
        when (mode) {
            is SketchingMode.CreateAreaSketchingMode -> areaSketcher.startAreaSketch(emptyList(), allowEdits = true, showOutline = true)
            is SketchingMode.EditAreaSketchingMode -> areaSketcher.startAreaSketch(
                mode.initialPoints, allowEdits = true, showOutline = true,
                mode.initialColor, mode.initialFillColor, mode.initialLineStyle.geoJsonString, mode.initialLineWeight.geoJsonString,
            )
            is SketchingMode.ViewAreaSketchingMode -> areaSketcher.startAreaSketch(
                mode.points, allowEdits = false, showOutline = false,
                mode.color, mode.fillColor, mode.lineStyle.geoJsonString, mode.lineWeight.geoJsonString,
            )
            else -> areaSketcher.stopAreaSketch()
        }
        when (mode) {
            is SketchingMode.CreateLineSketchingMode -> lineSketcher.startLineSketch(emptyList(), allowEdits = true, showOutline = true)
            is SketchingMode.EditLineSketchingMode -> lineSketcher.startLineSketch(
                mode.initialPoints, allowEdits = true, showOutline = true,
                mode.initialColor, mode.initialLineStyle.geoJsonString, mode.initialLineWeight.geoJsonString,
            )
            is SketchingMode.ViewLineSketchingMode -> lineSketcher.startLineSketch(
                mode.points, allowEdits = false, showOutline = false,
                mode.color, mode.lineStyle.geoJsonString, mode.lineWeight.geoJsonString,
            )
            else -> lineSketcher.stopLineSketch()
        }
    }

    /** Whether a tap goes straight to [handleSingleTap], past the map's layer listeners. */
    suspend fun singleTapAllowed(listener: OnSinglePressListener): Boolean = ShouldSingleTapAction(this, listener)()

    /** A tap no map layer took goes to the first commit's [SingleTapAction]. */
    suspend fun handleSingleTap(listener: OnSinglePressListener, x: Float, y: Float) {
        SingleTapAction(this, x, y, listener)()
    }

    /** A markup drawn as a runtime layer was tapped: its details open. */
    fun onMarkupSelected(markupUuid: String, isWaypoint: Boolean) {
        mainActivity.lifecycleScope.launch {
            markupRepository.fetchMarkupForUUID(markupUuid).onSuccess { mainActivity.showMarkup(it) }
        }
    }

    /** A route drawn as a runtime layer was tapped: its details card opens unless the member is basic. */
    fun onRouteSelected(route: Route) {
        OnRouteSelectedGate(bottomNavigationViewModel.subscriptionState.value?.isBasic(), this, route)()
    }

    fun highlightAndShowRouteDetails(route: Route) = mainActivity.presentRouteDetails(route.contentItemId)

    private val glsMapAnimationViewModel: GlsMapAnimationViewModel by lazy { ViewModelProvider(mainActivity)[GlsMapAnimationViewModel::class.java] }

    /** Moves the camera as a location-sharing screen asks: onto a member, or over all members. */
    fun handleGlsAnimationRequest(request: GlsMapAnimationViewModel.AnimationRequest) {
        val members = locationSharingSessionViewModel.membersState.value
        val context = GlsAnimationContext(
            members = members,
            membersMapLocations = members.mapNotNull { it.points?.firstOrNull() },
            currentZoomLevel = mapView()?.camera?.zoomLevel,
            isBottomSheetOpen = bottomNavigationViewModel.isBottomSheetOpen.value,
            isLandscape = mainActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
        )
        GlsMapAnimationHandler({ mapViewModel.requestCameraPosition(it, shouldAnimate = true) }, ::fitPointsForLocationSharing, mainActivity)
            .handle(request, context)
    }

    /** Frames [points]; in portrait an open bottom sheet covers the lower half of the map, which the fit leaves out. */
    private fun fitPointsForLocationSharing(points: List<ONXPoint>, isLandscape: Boolean, isBottomSheetOpen: Boolean) {
        if (points.isEmpty()) return
        val envelope = ONXEnvelope(
            ONXPoint(points.minOf { it.latitude }, points.minOf { it.longitude }),
            ONXPoint(points.maxOf { it.latitude }, points.maxOf { it.longitude }),
        )
        val padding = if (isBottomSheetOpen && !isLandscape) ONXCameraPadding(bottom = (mapView()?.height ?: 0) / 2.0) else ONXCameraPadding()
        mapViewModel.requestCameraPosition(ONXCameraPosition.Bounds(envelope, padding), shouldAnimate = true)
    }

    /** Whether [x], [y] falls on the user's location puck (the tap is then the puck's). */
    fun puckIsTappedForGls(map: ONXGenericMap, x: Float, y: Float): Boolean {
        val location = map.location.location ?: return false
        val puck = map.geometryEngine.toScreenCoordinateFromOnxPoint(ONXPoint(location.latitude, location.longitude))
        val radius = PUCK_TAP_RADIUS_DP * mainActivity.resources.displayMetrics.density
        return abs(puck.x - x) <= radius && abs(puck.y - y) <= radius
    }

    /** Opens the weather forecast sheet when the weather is to be shown; the sheet closes itself once it is not. */
    fun showHideWeather(show: Boolean) {
        val name = mainActivity.alternateContentTransactionName(WeatherForecastFragment::class)
        if (show && mainActivity.supportFragmentManager.findFragmentByTag(name) == null) {
            mainActivity.showFragment(WeatherForecastFragment.newInstance())
        }
    }

    /** A query with a rich content id or identifiers opens the query card on that content. */
    suspend fun maybeHandleFeatureQuery(featureQuery: FeatureQuerySource) = mainActivity.handleFeatureQuery(featureQuery)

    /** Sends [event] through the activity's analytics. */
    fun send(event: AnalyticsEvent) = mainActivity.send(event)

    /** Opens the create-waypoint screen for a waypoint at [point]. */
    fun showCreateWaypointFragment(point: ONXPoint) = mainActivity.setCreateWaypointFragment(point)

    /** Queries the map at the tapped screen position: the query card opens on what is there. */
    suspend fun handleMapTapXY(x: Float, y: Float) {
        val point = mapView()?.geometryEngine?.toONXPointFromTapXY(x, y) ?: return
        handleMapTapPoint(MapTappedFeatureQuery(point))
    }

    /**
     * A tap on a backcountry place or content (a campground, a markup, ...) opens its flow through the
     * backcountry router; any other tap opens the query card.
     */
    suspend fun handleMapTapPoint(featureQuerySource: FeatureQuerySource) {
        val plugin = mapView()?.let { runCatching { it.backcountryFeatureQueryPlugin }.getOrNull() }
        val handled = plugin != null &&
            mainActivity.backcountryContentFlowRouter.launchFromTileFeatures(plugin.queryFeaturesAtPoint(featureQuerySource.onxPoint))
        if (!handled) mainActivity.handleFeatureQuery(featureQuerySource)
    }

    /**
     * Draws the markups the user shows on the map, from the content stores, and redraws them each
     * time the shown markups change; none while the layer sheets' My content is off.
     */
    private suspend fun showMarkups(host: ONXGenericMap) {
        val waypointPlugin = host.waypointPlugin
        waypointPlugin.loadImages()
        waypointPlugin.addDefaultWaypointLayerAndSource()
        // A tapped waypoint opens its details (the camera stays: it is in view)
        waypointPlugin.setOnWaypointSelectedListener { uuid ->
            mainActivity.lifecycleScope.launch {
                markupRepository.fetchMarkupForUUID(uuid).getOrNull()?.let { mainActivity.mainActivityViewModel.requestMarkupDetail(it, fromMap = true) }
            }
        }
        val resources = AppWaypointResources(mainActivity)
        val featureBuilder = FeatureFromMarkupStore(resources, resources, markupRepository)
        mainActivity.lifecycleScope.launch {
            val features = combine(markupRepository.getVisibleMarkups(), mainActivity.richContentRepository.showMyContentLayers) { markups, shown ->
                if (shown) markups else emptyList()
            }.map { markups ->
                markups.mapNotNull { markup -> featureBuilder.makeFeature(null, markup)?.let { markup to it } }.toMap()
            }
            collectMarkups(features, resources.fetchAllWaypointIcons())
        }
        markupRepository.refreshVisibleMarkups()
        // Then the store is followed: a markup saved, received or removed from any screen is drawn or taken off
        mainActivity.lifecycleScope.launch { markupRepository.followVisibleMarkups() }
        mainActivity.lifecycleScope.launch { featureContentSelectionViewModel.highlightedMarkupIDs.collect(host.markups::setMarkupHighlightedByUUIDS) }
    }

    /** Set once a deep link has placed the camera: the first zoom then leaves it where the link put it. */
    var firstZoomHandled = false

    /** Opens the map on the first place the first-zoom providers know of (the user's position). */
    private suspend fun handleFirstZoom(host: ONXGenericMap) {
        if (firstZoomHandled) return
        val rememberedCamera = firstZoomFetcher.fetch(host, DEFAULT_PITCH) ?: return
        handleFirstZoomBlock(mapViewModel.terrain3d.value, rememberedCamera)
    }

    /** Moves the camera, without animation, to where the map first opens. */
    fun firstAppRunZoom(position: ONXPoint, zoom: Double?, tilt: Double?, bearing: Double?) {
        mapView()?.camera?.setCameraPosition(
            ONXCameraPosition.Point(position, zoom?.let(ONXZoomLevel::fromLevel), tilt, bearing),
        )
    }

    /** Has the map's layers read again (the layer library's layers, through the layer container). */
    fun loadAllLayers() {
        mainActivity.layerContainer.update()
    }

    fun handleZoomRequested(zoomIn: Boolean) {
        mapView()?.camera?.handleZoomRequested(zoomIn, null)
    }

    /** Flattens the map (3D terrain is not shown offline). */
    fun set2dMap() {
        mapViewModel.setMap2d(null)
    }

    private fun showOffline3dWarning() {
        AlertDialog.Builder(mainActivity)
            .setTitle(R.string.map_3d_offline_title)
            .setMessage(R.string.map_3d_offline_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private val gestureReporter = object : OnPanListener, OnZoomListener, OnRotateGestureListener {
        override fun onPanningStarted() = mapRepository.postPanningEvent(PanningStarted)
        override fun onPanned(startX: Float, startY: Float, endX: Float, endY: Float) = mapRepository.postPanningEvent(Panning)
        override fun onPanningFinished() {
            mapRepository.postPanningEvent(PanningStopped)
            mapView()?.let {
                val center = it.camera.center
                mapRepository.postCameraLocationChange(LocationChangedEvent(center))
                mainActivity.lifecycleScope.launch { reportPanZoomEvent(this@MapMainComponent, center) }
            }
        }
        override fun onZoomStarted() = mapViewModel.onZoomGesture(ZoomEvent(ZoomEvent.Type.STARTED))
        override fun onZoom() = mapViewModel.onZoomGesture(ZoomEvent(ZoomEvent.Type.ZOOMING))
        override fun onZoomFinished() = mapViewModel.onZoomGesture(ZoomEvent(ZoomEvent.Type.STOPPED))
        override fun onRotateBegin() = mapViewModel.onRotateGesture(RotateGestureEvent(RotateGestureEvent.Type.STARTED))
        override fun onRotate(deltaDegrees: Float) = mapViewModel.onRotateGesture(RotatingGesture(deltaDegrees))
        override fun onRotateEnd() = mapViewModel.onRotateGesture(RotateGestureEvent(RotateGestureEvent.Type.STOPPED))
    }

    private companion object {
        /** The tilt the map opens with when 3D is on. */
        const val DEFAULT_PITCH = 45.0
        const val PUCK_TAP_RADIUS_DP = 24f
    }
}
