package com.galrotra.galrotra.weather.ui

import com.galrotra.geometry.ONXPoint

/**
 * Holds the forecast together with the data needed to display it.
 * @property allowedDaysOfDeerMovement the number of days of deer movement that the user has access to
 * @property weatherData the weather data
 * @property nearestCity the nearest city to the weather location
 * @property weatherLayout the layout to display the weather page with
 * @property weatherMilestone1Enabled whether weather milestone 1 is enabled
 * @property weatherLocation the point to display the weather for
 */
data class WeatherForecastAndAccessoryData(
    val allowedDaysOfDeerMovement: Int = 0,
    val weatherData: WeatherData? = null,
    val nearestCity: String? = "",
    val weatherLayout: WeatherLayout = WeatherLayout.STANDARD,
    val weatherMilestone1Enabled: Boolean = false,
    val weatherLocation: ONXPoint? = null,
)
