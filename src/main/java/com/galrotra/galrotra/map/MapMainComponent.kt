package com.galrotra.galrotra.map

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.events.LocationChangedEvent
import com.galrotra.galrotra.utils.firstzoom.FirstZoomFetcher
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.OnPanListener
import com.galrotra.map.plugins.OnRotateGestureListener
import com.galrotra.map.plugins.OnZoomListener
import kotlinx.coroutines.launch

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
) {
    val mapViewModel: MapViewModel by lazy { ViewModelProvider(mainActivity)[MapViewModel::class.java] }

    private var hostedMap: OnxMap? = null

    /** The map host view; null once the activity's views are gone. */
    fun mapView(): ONXGenericMap? = mainActivity.mainBinding?.mapView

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
                launch { mapViewModel.mapViewMode.collect { mapView()?.location?.setLocationUpdatesMode(it) } }
                launch { mapViewModel.allowRotation.collect { mapView()?.camera?.isAllowRotationByPinch = it } }
                launch { mapViewModel.compassTopMargin.collect { mapView()?.layers?.setCompassTopMargin(it) } }
                launch { mapViewModel.offline3dWarnings.collect { showOffline3dWarning() } }
            }
        }
        mainActivity.lifecycleScope.launch {
            mapViewModel.animateTerrain3d.observeTerrainAnimationOnLifecycle(mainActivity, Lifecycle.State.STARTED)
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
        host.camera.setCameraTrackingChangedListener { mode, _ -> mapViewModel.setMapViewMode(mode) }
        host.camera.setCompassClickedListener { mode, _ ->
            // The compass turns the map back to north; following the heading turns into following north-up.
            host.camera.resetRotationAngle()
            if (mode == MapViewMode.FIX_HEADING) mapViewModel.setMapViewMode(MapViewMode.FIX_LOCATION)
        }
        host.interactionComponent.setOnPanListener(gestureReporter)
        host.interactionComponent.setOnZoomListener(gestureReporter)
        host.interactionComponent.setOnRotateGestureListener(gestureReporter)
        host.interactionComponent.setOnCameraMoveListener { position ->
            mapRepository.postCameraZoomChange(position.zoom)
        }
        handleFirstZoom(host)
    }

    /** Opens the map on the first place the first-zoom providers know of (the user's position). */
    private suspend fun handleFirstZoom(host: ONXGenericMap) {
        val rememberedCamera = firstZoomFetcher.fetch(host, DEFAULT_PITCH) ?: return
        handleFirstZoomBlock(mapViewModel.terrain3d.value, rememberedCamera)
    }

    /** Moves the camera, without animation, to where the map first opens. */
    fun firstAppRunZoom(position: ONXPoint, zoom: Double?, tilt: Double?, bearing: Double?) {
        mapView()?.camera?.setCameraPosition(
            ONXCameraPosition.Point(position, zoom?.let(ONXZoomLevel::fromLevel), tilt, bearing),
        )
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
            mapView()?.let { mapRepository.postCameraLocationChange(LocationChangedEvent(it.camera.center)) }
        }
        override fun onZoomStarted() = mapViewModel.onZoomGesture(ZoomEvent(ZoomEvent.Type.STARTED))
        override fun onZoom() = mapViewModel.onZoomGesture(ZoomEvent(ZoomEvent.Type.ZOOMING))
        override fun onZoomFinished() = mapViewModel.onZoomGesture(ZoomEvent(ZoomEvent.Type.STOPPED))
        override fun onRotateBegin() = mapViewModel.onRotateGesture(RotateGestureEvent(RotateGestureEvent.Type.STARTED))
        override fun onRotate(deltaDegrees: Float) = mapViewModel.onRotateGesture(RotateGestureEvent(RotateGestureEvent.Type.ROTATING))
        override fun onRotateEnd() = mapViewModel.onRotateGesture(RotateGestureEvent(RotateGestureEvent.Type.STOPPED))
    }

    private companion object {
        /** The tilt the map opens with when 3D is on. */
        const val DEFAULT_PITCH = 45.0
    }
}
