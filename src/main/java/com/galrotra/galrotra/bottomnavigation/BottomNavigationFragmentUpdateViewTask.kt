package com.galrotra.galrotra.bottomnavigation

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapViewMode
import com.galrotra.galrotra.events.ElevationChangedEvent
import com.galrotra.galrotra.events.LocationChangedEvent

/**
 * Posts [ElevationChangedEvent] and [LocationChangedEvent] events on the UI thread, but only when the elevation
 * or the map center differ from the last posted values. The center is only tracked while the map follows the
 * user's location or heading.
 */
class BottomNavigationFragmentUpdateViewTask(
    val fragment: BottomNavigationFragment,
) : Runnable {
    var center: ONXPoint? = null
    var elevation: Double? = null

    override fun run() {
        // A detached fragment has no activity, so the update is dropped rather than failing.
        fragment.activity?.runOnUiThread {
            updateView()
        }
    }

    fun updateView() {
        val newElevation = fragment.mapRepository.lastKnownLocation?.altitude
        maybeUpdateElevation(newElevation)
        // Outside these modes the stored center is left unchanged, so re-entering one posts only
        // if the center differs from the last tracked value.
        if (fragment.mapViewModel.mapViewMode.value in arrayOf(MapViewMode.FIX_LOCATION, MapViewMode.FIX_HEADING)) {
            maybeUpdateCenter(fragment.mapRepository.getCenter())
        }
    }

    fun maybeUpdateCenter(newCenter: ONXPoint?) {
        // A null center is stored but never posted, so the next non-null center always posts.
        if (newCenter != center) {
            center = newCenter
            center?.let {
                fragment.mapRepository.postCameraLocationChange(LocationChangedEvent(it))
            }
        }
    }

    fun maybeUpdateElevation(newElevation: Double?) {
        // A change to null is posted as well, carrying a null elevation.
        if (newElevation != elevation) {
            elevation = newElevation
            fragment.mapRepository.postCameraElevationChange(ElevationChangedEvent(elevation, fragment.preferencesDatasource.getUserUnitSystemPreference()))
        }
    }
}
