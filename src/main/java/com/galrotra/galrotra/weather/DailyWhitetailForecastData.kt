package com.galrotra.galrotra.weather

import java.time.ZonedDateTime

/**
 * UI representation of forecast data related to whitetail movement for a specific day.
 */
data class DailyWhitetailForecastData(
    val whitetailMovementHigh : Int?,
    val whitetailMovementHighHour : ZonedDateTime?,
    val whitetailMovementLow : Int?,
)
