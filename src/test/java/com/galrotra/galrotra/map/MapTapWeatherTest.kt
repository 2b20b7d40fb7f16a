package com.galrotra.galrotra.map

import android.view.View
import com.galrotra.galrotra.R
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.weather.WeatherForecastFragment
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.geojson.Point
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The map host's weather collector opens the forecast sheet the weather button asks for; a tap on the map then goes
 * through the map's single-press listener, which closes the sheet instead of querying the map there.
 */
@RunWith(RobolectricTestRunner::class)
class MapTapWeatherTest {
    @Test fun aTapOnTheMapClosesTheWeatherSheet() {
        val main = startSignedIn()
        waitFor { main.mapRepository.mapReady.value.takeIf { it } }

        waitFor { main.findViewById<View>(R.id.map_aeris_weather_button) }.performClick()
        val sheet = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is WeatherForecastFragment && it.isResumed } }

        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-105.0, 40.0)) }

        waitFor { Unit.takeIf { !sheet.isAdded } }
        assertFalse(main.weatherViewModel.aerisWeatherDisplayed.value)
        // The tap was the sheet's: no query card opened on the tapped point.
        assertNull(main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName.startsWith("MapQuery") })
    }
}
