package com.galrotra.galrotra.telemetry

import android.location.Location
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.split.SplitSDKProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The user's telemetry: the locations the tracking service records, kept (the most recent [MAX_EVENTS]) until an
 * uploader takes them, and the app-launched events of the content diagnostics split. The splits' values are cached
 * in preferences (fetchAndCacheSplitFlags) and followed by the collectors.
 */
@Singleton
class TelemetryClient @Inject constructor(
    val preferencesDataSource: PreferencesDataSource,
    val splitSDKProvider: SplitSDKProvider,
) {

    private val mutex = Mutex()
    private val locationEvents = ArrayDeque<Location>()
    private var appLaunchedEvents = 0
    private val panZoomEvents = ArrayDeque<PanZoomEvent>()

    var contentDeviceDiagnosticsSplitEnabled = false
    var contentUserPanZoomSplitEnabled = false
    private var contentVGISplitEnabled = false
    private var vgiLocationEventEnabled = false

    fun setContentVGISplitEnabled(enabled: Boolean) {
        contentVGISplitEnabled = enabled
    }

    /** Location events are recorded while the VGI split is on. */
    fun shouldEnableVGILocationEvent() {
        vgiLocationEventEnabled = contentVGISplitEnabled
    }

    suspend fun addAppLaunchedEvent() = mutex.withLock { appLaunchedEvents++ }

    suspend fun saveLocation(location: Location) {
        if (vgiLocationEventEnabled) addUserTelemetryLocationEvent(location)
    }

    suspend fun addUserTelemetryLocationEvent(location: Location) = mutex.withLock {
        if (locationEvents.size == MAX_EVENTS) locationEvents.removeFirst()
        locationEvents.addLast(Location(location))
    }

    /** The location events and app launches kept so far (locations oldest first), handed to an uploader and cleared. */
    suspend fun takeUserTelemetryEvents(): Pair<List<Location>, Int> = mutex.withLock {
        (locationEvents.toList() to appLaunchedEvents).also {
            locationEvents.clear()
            appLaunchedEvents = 0
        }
    }

    /** The map's pans and zooms (where the camera came to rest, at which zoom), while the pan-zoom split is on. */
    suspend fun addUserPanZoomEvent(longitude: Double, latitude: Double, zoomLevel: Double) {
        if (!contentUserPanZoomSplitEnabled) return
        mutex.withLock {
            if (panZoomEvents.size == MAX_EVENTS) panZoomEvents.removeFirst()
            panZoomEvents.addLast(PanZoomEvent(longitude, latitude, zoomLevel))
        }
    }

    /** The pan-zoom events kept so far, oldest first. */
    suspend fun panZoomEvents(): List<PanZoomEvent> = mutex.withLock { panZoomEvents.toList() }

    data class PanZoomEvent(val longitude: Double, val latitude: Double, val zoomLevel: Double)

    private companion object {
        const val MAX_EVENTS = 500
    }
}
