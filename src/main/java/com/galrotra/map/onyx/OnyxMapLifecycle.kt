package com.galrotra.map.onyx

import android.os.Bundle
import com.galrotra.map.components.MapLifecycle
import com.galrotra.map.onyx.components.OnyxPerformanceComponent
import com.galrotra.onyx.api.OnyxMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import okhttp3.HttpUrl

/**
 * Map lifecycle of the Onyx view. The view calls [onViewReady] once the renderer has a map; the
 * style at [styleUrl] is then requested, and tasks queued with doWhenMapReady / doWhenStylesReady
 * run (queued ones in order, later ones at once).
 */
internal class OnyxMapLifecycle(
    private val mapView: OnxOnyxView,
    private val styleUrl: HttpUrl,
    private val userIdProvider: UserIdProvider,
) : MapLifecycle {
    private val mapReady = CompletableDeferred<Boolean>()
    private val locationReady = CompletableDeferred<Boolean>()
    private val mapReadyTasks = mutableListOf<() -> Unit>()
    private val stylesReadyTasks = mutableListOf<() -> Unit>()
    private var stylesReady = false

    override var isMapDestroyed: Boolean = false
        private set

    private val map: OnyxMap? get() = mapView.mapOrNull

    /** Called by the view when the renderer is ready: loads the style and runs the queued tasks. */
    fun onViewReady() {
        val map = map ?: return
        map.retrieveStyle(styleUrl.toString())
        (mapView.performance as? OnyxPerformanceComponent)?.endMapLoad()
        mapReady.complete(true)
        drain(mapReadyTasks)
        stylesReady = true
        drain(stylesReadyTasks)
    }

    private fun drain(tasks: MutableList<() -> Unit>) {
        val pending = tasks.toList()
        tasks.clear()
        pending.forEach { it() }
    }

    override fun doWhenMapReady(task: () -> Unit) {
        if (mapReady.isCompleted) task() else mapReadyTasks.add(task)
    }

    override fun doWhenStylesReady(task: () -> Unit) {
        if (stylesReady) task() else stylesReadyTasks.add(task)
    }

    override fun mapReady(): CompletableDeferred<Boolean> = mapReady

    /** Location is served by the app's provider, not the renderer: ready once the map is. */
    override fun locationReady(): CompletableDeferred<Boolean> {
        doWhenMapReady { locationReady.complete(true) }
        return locationReady
    }

    override fun clearInternalCache(callback: (Boolean) -> Unit) {
        val result = runCatching { map?.clearCache() }.isSuccess && map != null
        callback(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) = Unit
    override fun onStart() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onStop() = Unit
    override fun onLowMemory() = Unit
    override fun onSaveInstanceState(out: Bundle) = Unit

    override fun onDestroy() {
        isMapDestroyed = true
        mapReadyTasks.clear()
        stylesReadyTasks.clear()
        mapView.viewScope.cancel()
    }
}
