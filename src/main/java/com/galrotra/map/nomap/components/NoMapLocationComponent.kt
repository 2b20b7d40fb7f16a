/*
 * Implements the location contract without ever tracking or reporting a position. The view mode
 * stays FREE and the current location is null. Listener add and remove calls keep nothing, and
 * start, pause and resume do nothing. Symbol, compass, flashlight and driving-mode setters are all
 * ignored.
 */
package com.galrotra.map.nomap.components

import android.location.Location
import com.galrotra.map.MapViewMode
import com.galrotra.map.components.LocationComponent
import com.galrotra.map.location.OnMapIndicatorBearingChangedListener
import com.galrotra.map.location.OnMapIndicatorPositionChangedListener

/**
 * A no-op location component.
 * Location tracking is meaningless without a map.
 */
internal class NoMapLocationComponent : LocationComponent {
    /**
     * Fixed at FREE, and setLocationUpdatesMode does not change it.
     */
    override val currentMapViewMode: MapViewMode get() = MapViewMode.FREE
    override fun setIsNavigating(navigating: Boolean) = Unit

    override fun addIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) = Unit

    /**
     * Always null. Only the suspending getter below yields a Location object.
     */
    override val location: Location? get() = null
    override fun addIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) = Unit

    /**
     * Returns at once without suspending, giving a new Location object whose fields are otherwise
     * unset.
     */
    override suspend fun getLocationWhenAvailableAsync(): Location = Location("")

    /**
     * The callback is never invoked, so code that waits for it will not proceed.
     */
    override fun getLocationWhenAvailable(callback: (Location) -> Unit) = Unit

    override fun pauseLocationUpdates() = Unit

    override fun removeIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) = Unit

    override fun removeIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) = Unit

    override fun resumeLocationUpdates() = Unit

    override fun setCompassFadeFacingNorth(compassFadeFacingNorth: Boolean) = Unit

    override fun setCompassImageId(compassImageId: Int) = Unit

    override fun setDrivingModeSettingEnabled(isDrivingModeEnabled: Boolean) = Unit

    override fun setDrivingModeSymbol(dotId: Int) = Unit

    override fun setHeadingSymbol(dotId: Int) = Unit

    override fun setInDrivingMode(isDrivingMode: Boolean) = Unit

    override fun setPuckFlashlightEnabled(enabled: Boolean) = Unit

    override fun setLocationSymbol(dotId: Int) = Unit

    override fun setLocationUpdatesMode(
        mode: MapViewMode,
        resetRotationAngle: Boolean?,
        fullMapViewVisible: Boolean,
    ) = Unit

    override fun startLocationUpdates() = Unit
}
