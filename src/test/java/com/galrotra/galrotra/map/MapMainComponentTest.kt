package com.galrotra.galrotra.map

import android.os.Looper
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen's map host: the map loads in MainActivity and follows the view model. */
@RunWith(RobolectricTestRunner::class)
class MapMainComponentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    @Test fun mapFollowsViewModel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity builds its map host in onCreate.
        val component = activity.mapMainComponent
        idle()

        val host = activity.findViewById<ONXGenericMap>(R.id.map_view)
        val map = host.map as ONXMapboxView
        assertTrue(activity.mapRepository.mapReady.value)
        assertEquals(0.0, host.camera.tilt, 1e-6)

        // A screen asks for a camera move; its callback runs once the camera is there.
        var moved = false
        component.mapViewModel.requestCameraPosition(ONXCameraPosition.Point(ONXPoint(40.0, -105.0), ONXZoomLevel.fromLevel(9)), true) { moved = true }
        idle()
        assertTrue(moved)
        assertEquals(40.0, host.camera.center.latitude, 1e-6)
        assertEquals(9.0, host.camera.zoomLevel!!.level, 1e-6)

        // 2D / 3D.
        component.mapViewModel.set3dTerrainAnimation(false)
        var became3d = false
        component.mapViewModel.setMap3dOrShowWarning("Topo", null, activity.supportFragmentManager) { became3d = true }
        idle()
        assertTrue(became3d)
        assertTrue(host.layers.isTerrain3d)
        component.mapViewModel.setMap2d("Topo")
        idle()
        assertFalse(host.layers.isTerrain3d)

        // Location button: free -> following the user -> following the heading.
        component.mapViewModel.toggleMapViewMode()
        idle()
        assertEquals(MapViewMode.FIX_LOCATION, host.location.currentMapViewMode)
        component.mapViewModel.toggleMapViewMode()
        idle()
        assertEquals(MapViewMode.FIX_HEADING, host.location.currentMapViewMode)

        // The compass hides and shows with the main screen's state.
        activity.mainActivityViewModel.showMapCompass(false)
        idle()
        assertFalse(map.compass.enabled)
        activity.mainActivityViewModel.showMapCompass(true)
        idle()
        assertTrue(map.compass.enabled)
    }

    /** The map's attribution sits above the bottom navigation (the height the navigation measures for it). */
    @Test fun attributionSitsAboveTheBottomNavigation() {
        val main = startSignedIn()
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        waitFor("attribution raised") { map.attribution.marginBottom.takeIf { it > 0f } }
    }
}
