/*
 * Ties the map's lifecycle callbacks to the Mapbox style load and to the view's plugins. Readiness
 * is carried by two deferreds and two task queues: callers either run work at once or queue it,
 * and onStyleLoaded drains the queues in a fixed order, style tasks first and then map-ready
 * tasks. onDestroy marks the map destroyed, so a late style load does nothing, and completes any
 * pending deferred with false so waiting code resumes.
 */
package com.galrotra.map.mapbox.components

import android.os.Bundle
import com.galrotra.core.log.Log
import com.galrotra.map.components.MapLifecycle
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.StyleConcerned
import com.galrotra.map.plugins.LifeCycleConcerned
import com.galrotra.performance.api.Tracer
import com.mapbox.maps.Style
import galrotra.layermanagementservice.api.LmsClient
import galrotra.layermanagementservice.api.repository.StylesheetRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The Mapbox map's lifecycle: on create it loads the map style (the view's style URL); once it has
 * loaded the map is ready: waiting tasks run, style-concerned entities are told, the load trace
 * stops and the map-ready listener runs. Location is ready once the puck has a provider. The
 * lifecycle callbacks are handed to the map's lifecycle-concerned entities.
 */
class MbMapLifecycle(
    private val mapView: ONXMapboxView,
    private val mainDispatcher: CoroutineDispatcher,
    private val lmsClient: LmsClient,
    private val stylesheetRepository: StylesheetRepository,
    private val tracer: Tracer,
) : MapLifecycle {

    /**
     * Completed with true when the style loads, or with false by onDestroy if that comes first.
     */
    private val mapReady = CompletableDeferred<Boolean>()
    private val locationReady = CompletableDeferred<Boolean>()
    private val mapReadyTasks = mutableListOf<() -> Unit>()
    private val styleReadyTasks = mutableListOf<() -> Unit>()

    override var isMapDestroyed: Boolean = false
        private set

    /**
     * Recomputed on each access, so plugins added after construction still receive the callbacks.
     */
    private val lifecycleEntities get() = mapView.plugins.filterIsInstance<LifeCycleConcerned>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A style already present means the map was set up before, so it is not loaded again.
        if (mapView.mapboxMap.getStyle() != null) return
        mapView.mapboxMap.loadStyleUri(mapView.styleUrl.toString(), ::onStyleLoaded)
    }

    private fun onStyleLoaded(style: Style) {
        // A style that arrives after onDestroy is dropped; by then the deferreds have already been
        // completed with false.
        if (isMapDestroyed) return
        tracer.stopTrace("mapLoaded", "layers_source" to lmsClient.getLayerSourceAttribute())
        mapView.performance.mapLoadDuration = mapView.mapLoadStartTime.elapsedNow()
        mapView.plugins.filterIsInstance<StyleConcerned>().forEach { it.onStyleLoaded(style) }
        // The queue is copied and cleared before running, so a task that adds work does not change
        // the list being iterated.
        styleReadyTasks.toList().also { styleReadyTasks.clear() }.forEach { it() }
        // Completed before the map-ready queue runs, so a task queued from inside one of those
        // tasks runs at once instead of being left in a cleared list.
        mapReady.complete(true)
        mapReadyTasks.toList().also { mapReadyTasks.clear() }.forEach { it() }
        // Location updates start only after the style has loaded, and locationReady is completed
        // right after.
        mapView.location.startLocationUpdates()
        locationReady.complete(true)
        // Launched in the view scope, which onDestroy cancels, so the listener does not run for a
        // destroyed map if it has not started yet.
        mapView.onMapLoadListener?.let { listener -> mapView.viewScope.launch(mainDispatcher) { listener() } }
    }

    override fun onStart() = lifecycleEntities.forEach { it.onStart() }

    override fun onResume() {
        mapView.location.resumeLocationUpdates()
        lifecycleEntities.forEach { it.onResume() }
    }

    override fun onPause() {
        mapView.location.pauseLocationUpdates()
        lifecycleEntities.forEach { it.onPause() }
    }

    override fun onStop() = lifecycleEntities.forEach { it.onStop() }

    override fun onDestroy() {
        isMapDestroyed = true
        lifecycleEntities.forEach { it.onDestroy() }
        mapView.location.pauseLocationUpdates()
        mapView.viewScope.cancel()
        // Only pending deferreds are completed; a map that already loaded keeps its true result.
        if (!mapReady.isCompleted) mapReady.complete(false)
        if (!locationReady.isCompleted) locationReady.complete(false)
    }

    override fun onLowMemory() {
        Log.w("Map low on memory")
    }

    override fun onSaveInstanceState(out: Bundle) = Unit

    override fun mapReady(): CompletableDeferred<Boolean> = mapReady

    override fun locationReady(): CompletableDeferred<Boolean> = locationReady

    /** Nothing is cached by the stand-in renderer beyond the loaded style, which stays. */
    override fun clearInternalCache(callback: (Boolean) -> Unit) = callback(true)

    override fun doWhenMapReady(task: () -> Unit) {
        if (mapReady.isCompleted) task() else mapReadyTasks.add(task)
    }

    /**
     * Readiness is judged by whether the map has a style rather than by the deferred, so it also
     * holds for a style present before onCreate.
     */
    override fun doWhenStylesReady(task: () -> Unit) {
        if (mapView.mapboxMap.getStyle() != null) task() else styleReadyTasks.add(task)
    }
}
