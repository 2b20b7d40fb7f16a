package com.galrotra.galrotra.weather

import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The weather forecast for one point at a time (the last one downloaded) and the current wind at a point.
 */
interface WeatherRepository {
    val conditionDownloadedForecastHours: StateFlow<WeatherConditionParsed?>
    val downloadFailed: SharedFlow<Boolean>
    val isDownloadingForecast: StateFlow<Boolean>
    val isDownloadingHistorical: StateFlow<Boolean>

    suspend fun downloadAndSaveWeather(includeHistorical: Boolean, latitude: Double, longitude: Double): Result<Unit>

    suspend fun fetchWind(lat: Double, lon: Double): Waypoint.WindConditions
}
