/*
 * Keeps the map's user-location display in step with the location provider. Once
 * startLocationUpdates registers this object, each fix reaches onLocation. There it is stored and
 * handed to any callbacks still waiting for a location. Then, unless updates are paused or the map
 * is not ready, it moves the puck, notifies position listeners and, in FIX_LOCATION or
 * FIX_HEADING, flies the camera to the fix. Bearings take a separate path through onBearing. The
 * symbol and driving-mode setters only record ids and redraw the puck image, so they can be called
 * in any order. setLocationUpdatesMode and resumeLocationUpdates replay the stored fix, so a
 * change shows without waiting for the next one.
 */
package com.galrotra.map.onyx.components

import android.graphics.BitmapFactory
import android.location.Location
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.map.MapLocationConsumer
import com.galrotra.map.MapViewMode
import com.galrotra.map.components.LocationComponent
import com.galrotra.map.location.OnMapIndicatorBearingChangedListener
import com.galrotra.map.location.OnMapIndicatorPositionChangedListener
import com.galrotra.map.onyx.OnxOnyxView
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CompletableDeferred

/**
 * User location on the Onyx view: takes fixes from the app's location provider, moves the
 * renderer's location puck, and in the follow modes keeps the camera on the user.
 */
internal class OnyxLocationComponent(
    private val onyxView: OnxOnyxView,
) : LocationComponent, MapLocationConsumer {
    /**
     * Copy-on-write sets notify over a snapshot, so a listener may add or remove itself during a
     * callback. Adding the same listener twice keeps one entry.
     */
    private val positionListeners = CopyOnWriteArraySet<OnMapIndicatorPositionChangedListener>()
    private val bearingListeners = CopyOnWriteArraySet<OnMapIndicatorBearingChangedListener>()
    /**
     * Callbacks waiting for a first fix. getLocationWhenAvailable adds them and onLocation drains
     * them.
     */
    private val pendingCallbacks = mutableListOf<(Location) -> Unit>()
    /**
     * Stops startLocationUpdates from registering with the provider more than once.
     */
    private var registered = false
    /**
     * While true, fixes are still stored and waiting callbacks still run, but the puck, listeners
     * and camera are left alone.
     */
    private var paused = false
    /**
     * The driving symbol is used only when this and drivingModeSettingEnabled are both true and a
     * driving symbol id is set.
     */
    private var inDrivingMode = false
    private var drivingModeSettingEnabled = false
    private var navigating = false
    /**
     * Drawable resource ids; 0 means none has been set, and decode then returns null so the
     * current image stays.
     */
    private var locationSymbolId = 0
    private var drivingModeSymbolId = 0
    private var headingSymbolId = 0

    /**
     * The latest non-null fix. It is kept while paused, so it can be replayed later.
     */
    override var location: Location? = null
        private set

    override var currentMapViewMode: MapViewMode = MapViewMode.FREE
        private set

    override fun onLocation(location: Location?) {
        // A null fix is dropped and the previous location stays.
        location ?: return
        this.location = location
        // Snapshots and clears the list before any callback runs, so each waiting callback runs
        // once with this fix.
        pendingCallbacks.toList().also { pendingCallbacks.clear() }.forEach { it(location) }
        if (paused) return
        // Without a map the fix is only stored. A later mode change or resume replays it.
        val map = onyxView.mapOrNull ?: return
        map.locationPuck.updatePosition(location.latitude, location.longitude)
        val point = ONXPoint(location.latitude, location.longitude)
        positionListeners.forEach { it.onIndicatorPositionChanged(point) }
        if (currentMapViewMode == MapViewMode.FIX_LOCATION || currentMapViewMode == MapViewMode.FIX_HEADING) {
            // Reuses the current zoom, so following moves the camera without zooming.
            val zoom = map.camera.zoomState
            // Only FIX_HEADING passes the fix's bearing to the camera; FIX_LOCATION passes null.
            val bearing = if (currentMapViewMode == MapViewMode.FIX_HEADING) location.bearing else null
            // flyTo takes longitude before latitude. Every fix in a follow mode starts a new
            // FOLLOW_DURATION_MS flight.
            map.camera.flyTo(location.longitude.toFloat(), location.latitude.toFloat(), zoom.zoom.toFloat(), bearing, null, FOLLOW_DURATION_MS) {}
        }
    }

    /**
     * Paused bearings are neither stored nor replayed, so after resume the puck keeps its old
     * bearing until the next one.
     */
    override fun onBearing(bearing: Double) {
        if (paused) return
        onyxView.mapOrNull?.locationPuck?.updateBearing(bearing.toFloat())
        bearingListeners.forEach { it.onIndicatorBearingChanged(bearing) }
    }

    override fun setInDrivingMode(isDrivingMode: Boolean) {
        inDrivingMode = isDrivingMode
        updatePuckImage()
    }

    override fun setDrivingModeSettingEnabled(isDrivingModeEnabled: Boolean) {
        drivingModeSettingEnabled = isDrivingModeEnabled
        updatePuckImage()
    }

    override fun setLocationUpdatesMode(mode: MapViewMode, resetRotationAngle: Boolean?, fullMapViewVisible: Boolean) {
        currentMapViewMode = mode
        // The puck tracks heading only in FIX_HEADING.
        onyxView.mapOrNull?.locationPuck?.setTrackingHeading(mode == MapViewMode.FIX_HEADING)
        // Replays the stored fix so the camera follows at once. While paused, onLocation stops
        // before the camera moves.
        location?.let(::onLocation)
    }

    /** Onyx draws no compass, so the compass image is not used. */
    override fun setCompassImageId(compassImageId: Int) = Unit

    override fun setLocationSymbol(dotId: Int) {
        locationSymbolId = dotId
        updatePuckImage()
    }

    override fun setDrivingModeSymbol(dotId: Int) {
        drivingModeSymbolId = dotId
        updatePuckImage()
    }

    override fun setHeadingSymbol(dotId: Int) {
        headingSymbolId = dotId
        // The heading image is set directly rather than through updatePuckImage. Id 0 leaves the
        // current heading image.
        decode(dotId)?.let { onyxView.mapOrNull?.locationPuck?.setHeadingImage(it) }
    }

    private fun updatePuckImage() {
        // Example: in driving mode with the setting on but drivingModeSymbolId still 0, the plain
        // locationSymbolId is used.
        val id = if (inDrivingMode && drivingModeSettingEnabled && drivingModeSymbolId != 0) drivingModeSymbolId else locationSymbolId
        decode(id)?.let { onyxView.mapOrNull?.locationPuck?.setNormalImage(it) }
    }

    /**
     * Id 0 gives null instead of a decode call, which callers read as "leave the image".
     */
    private fun decode(id: Int) = if (id == 0) null else BitmapFactory.decodeResource(onyxView.resources, id)

    override fun pauseLocationUpdates() {
        // Fixes keep being stored while paused, so resume can redraw the latest one.
        paused = true
    }

    override fun resumeLocationUpdates() {
        paused = false
        // Redraws the last fix stored while paused.
        location?.let(::onLocation)
    }

    override fun startLocationUpdates() {
        // Starting also lifts any pause.
        paused = false
        if (!registered) {
            onyxView.onxLocationProvider.registerLocationConsumer(this)
            registered = true
        }
    }

    override fun setCompassFadeFacingNorth(compassFadeFacingNorth: Boolean) = Unit

    /** The Onyx puck has no flashlight cone. */
    override fun setPuckFlashlightEnabled(enabled: Boolean) = Unit

    override fun setIsNavigating(navigating: Boolean) {
        this.navigating = navigating
    }

    override fun addIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) {
        positionListeners.add(listener)
    }

    override fun removeIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) {
        positionListeners.remove(listener)
    }

    override fun addIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) {
        bearingListeners.add(listener)
    }

    override fun removeIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) {
        bearingListeners.remove(listener)
    }

    /** Runs [callback] with the current location, or with the next fix when there is none yet. */
    override fun getLocationWhenAvailable(callback: (Location) -> Unit) {
        // Falls back to the provider's last known location. Only when both are null does the
        // callback wait for onLocation.
        val current = location ?: onyxView.onxLocationProvider.getLastKnownLocation()
        if (current != null) callback(current) else pendingCallbacks.add(callback)
    }

    override suspend fun getLocationWhenAvailableAsync(): Location {
        val deferred = CompletableDeferred<Location>()
        getLocationWhenAvailable { deferred.complete(it) }
        // Suspends until a fix arrives, or until the coroutine is cancelled if none ever does.
        return deferred.await()
    }

    companion object {
        /**
         * Length in milliseconds of each follow flight, passed to flyTo as a Float.
         */
        private const val FOLLOW_DURATION_MS = 500f
    }
}
