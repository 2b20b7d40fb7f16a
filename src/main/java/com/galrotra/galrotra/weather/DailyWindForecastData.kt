package com.galrotra.galrotra.weather

import android.content.Context
import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/**
 * UI representation of forecast data related to wind
 * @param windDirection : the most common recorded direction for the day (NNE etc)
 * @param windHigh : the high (rounded) recorded windspeed (mph or km/hr depending on user preference)
 * @param windLow : the low (rounded) recorded windspeed (mph or km/hr depending on user preference)
 * @param windUnitRes : the res ID of human readable unit measurement (shared by high/low)
 */
data class DailyWindForecastData(
    val windDirection: String,
    val windHigh: Int?,
    val windLow: Int?,
    @StringRes
    val windUnitRes: Int,
) {
    /** eg '29-35 kmph NNE' */
    fun windSummary(context: Context): String = context.getString(
        R.string.weather_daily_wind_summary_template,
        windLow ?: "--",
        windHigh ?: "--",
        context.getString(windUnitRes),
        windDirection
    )
}
