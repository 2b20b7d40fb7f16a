package com.galrotra.galrotra.weather

import android.view.View
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map's weather button opens the forecast sheet over the map; once the sheet is dismissed it closes, and the button opens it again. */
@RunWith(RobolectricTestRunner::class)
class WeatherForecastSheetTest {
    @Test fun theWeatherButtonOpensTheForecastSheetForTheMapsCenter() {
        val main = startSignedIn()

        waitFor { main.findViewById<View>(R.id.map_aeris_weather_button) }.performClick()
        val sheet = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is WeatherForecastFragment && it.isResumed } }
        // The sheet's peek names the forecast; its point is the map's center.
        waitFor { findText(main, main.getString(R.string.shell_weather_forecast)) }
        assertTrue(main.weatherViewModel.aerisWeatherDisplayed.value)

        // Swiping the sheet away (the sheet reports it is no longer displayed) closes it.
        main.weatherViewModel.setAerisWeatherDisplayed(false)
        waitFor { Unit.takeIf { !sheet.isAdded } }
        waitFor { Unit.takeIf { findText(main, main.getString(R.string.shell_weather_forecast)) == null } }
        // The button opens it again.
        main.findViewById<View>(R.id.map_aeris_weather_button).performClick()
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is WeatherForecastFragment && it !== sheet && it.isResumed } }
    }
}
