/*
 * Declares the map's location features: the current location and view mode, driving and navigation
 * flags, puck and compass images, starting, pausing and resuming updates, and listeners for
 * indicator position and bearing.
 */
package com.galrotra.map.components

import android.location.Location
import androidx.annotation.DrawableRes
import com.galrotra.map.MapViewMode
import com.galrotra.map.location.OnMapIndicatorBearingChangedListener
import com.galrotra.map.location.OnMapIndicatorPositionChangedListener
import com.galrotra.map.plugins.MapEntity

interface LocationComponent : MapEntity {
    /**
     * Nullable; the getLocationWhenAvailable methods below deliver a non-null Location instead,
     * through a callback or by suspending.
     */
    val location: Location?
    val currentMapViewMode: MapViewMode

    fun setInDrivingMode(isDrivingMode: Boolean)
    fun setDrivingModeSettingEnabled(isDrivingModeEnabled: Boolean)
    /**
     * resetRotationAngle is a nullable Boolean defaulting to true, so null is accepted as a third
     * value besides true and false.
     */
    fun setLocationUpdatesMode(
        mode: MapViewMode,
        resetRotationAngle: Boolean? = true,
        fullMapViewVisible: Boolean = true
    )
    fun setCompassImageId(@DrawableRes compassImageId: Int)
    fun setLocationSymbol(@DrawableRes dotId: Int)
    fun setDrivingModeSymbol(@DrawableRes dotId: Int)
    fun setHeadingSymbol(@DrawableRes dotId: Int)
    fun pauseLocationUpdates()
    fun resumeLocationUpdates()
    fun startLocationUpdates()
    fun setCompassFadeFacingNorth(compassFadeFacingNorth: Boolean)
    fun setPuckFlashlightEnabled(enabled: Boolean)
    fun setIsNavigating(navigating: Boolean)
    fun addIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener)
    fun removeIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener)
    fun addIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener)
    fun removeIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener)
    fun getLocationWhenAvailable(callback: (Location) -> Unit)
    suspend fun getLocationWhenAvailableAsync(): Location
}
