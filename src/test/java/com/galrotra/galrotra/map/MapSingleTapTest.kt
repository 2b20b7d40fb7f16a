package com.galrotra.galrotra.map

import com.galrotra.galrotra.R
import com.galrotra.galrotra.mapmode.MapModeFilterFragment
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.geojson.Point
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tap on the map goes through SingleTapAction: with a screen over the map that it doesn't keep (the map-mode
 * filters), the tap goes back, closing that screen, and opens no query card on the point.
 */
@RunWith(RobolectricTestRunner::class)
class MapSingleTapTest {
    @Test fun aTapOnTheMapClosesTheScreenOverIt() {
        val main = startSignedIn()
        waitFor { main.mapRepository.mapReady.value.takeIf { it } }

        main.setMapModeFilterFragment()
        val filters = waitFor { main.overlayFragment as? MapModeFilterFragment }
        waitFor { Unit.takeIf { filters.isResumed && !main.mainContentShowing } }

        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-105.0, 40.0)) }

        waitFor { Unit.takeIf { !filters.isAdded && main.overlayFragment == null } }
        waitFor { Unit.takeIf { main.mainContentShowing } }
        assertTrue(main.supportFragmentManager.fragments.none { it.javaClass.simpleName.startsWith("MapQuery") })
    }
}
