/*
 * Wraps a weather-condition DTO and precomputes display values from it, such as sunrise and sunset
 * text, wind direction, pressure with its icon pair, forecast lists and staleness. Every val is
 * evaluated once at construction, so time-dependent results like isStale and updatedDateTime are a
 * snapshot, and refreshing them needs a new instance. As a data class, equals, hashCode and copy
 * use only source.
 */
package com.galrotra.galrotra.customviews.weather

import com.galrotra.galrotra.data.dto.WeatherConditionDto
import com.galrotra.galrotra.utils.getDisplaySunriseAMPM
import com.galrotra.galrotra.utils.getDisplaySunriseTime
import com.galrotra.galrotra.utils.getDisplaySunsetAMPM
import com.galrotra.galrotra.utils.getDisplaySunsetTime
import com.galrotra.galrotra.utils.getUpdatedDateTime

data class WeatherConditionParsed(val source: WeatherConditionDto) {
    val id = source.id
    val stationName = source.stationName
    val stationNameForDisplay = source.stationNameForDisplay
    val stationIdentifier = source.stationIdentifier
    val displaySunriseTime = source.getDisplaySunriseTime()
    val displaySunriseAMPM = source.getDisplaySunriseAMPM()
    val onXPoint = source.onXPoint
    val latitude = source.latitude
    val longitude = source.longitude
    val displaySunsetAMPM = source.getDisplaySunsetAMPM()
    val displaySunsetTime = source.getDisplaySunsetTime()
    val windDirectionSourceInDegreesFromNorth = source.getWindDirectionSourceInDegreesFromNorth()
    val fullWindDirectionForDisplay = source.getFullWindDirectionForDisplay()
    val windDirectionForDisplay = source.getWindDirectionForDisplay()
    val windSpeed = source.windSpeed
    val today = source.getToday()
    val feelsLike = source.feelsLike
    /**
     * The one mutable property; since it is not in the constructor, changing it leaves equality
     * untouched, and copy() resets it to source.icon.
     */
    var icon = source.icon
    val temperature = source.temperature
    val updatedAt = source.updatedAt
    val barometricPressure = source.barometricPressure
    val barometricPressureForDisplay = source.getBarometricPressureForDisplay()
    val barometricPressureStringIconPair = source.getBarometricPressureStringIconPair()
    val forecastDays = source.getForecastDays()
    val forecastHours = source.getForecastHours()
    val historicalHours = source.getHistoricalHours()
    val isImperialUnitSystem = source.isImperialUnitSystem
    val isStale = source.isStale()
    val updatedDateTime = source.getUpdatedDateTime()
    val currentWhitetailSightingPercentChance = source.currentWhitetailSightingPercentChance

    /**
     * Suspends and delegates to source on every call, instead of being cached like the properties
     * above.
     */
    suspend fun currentHour() = source.currentHour()
}
