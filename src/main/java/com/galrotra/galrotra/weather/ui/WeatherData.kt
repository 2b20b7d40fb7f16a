/*
 * Bundles the parsed current conditions, the page layout, the number of days of deer movement
 * allowed, and immutable daily and hourly forecast lists into one value.
 */
package com.galrotra.galrotra.weather.ui

import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.WeatherHourItem

import java.time.LocalDateTime

import kotlinx.collections.immutable.ImmutableList

/**
 * The hourlyDates and weatherHourItems lists are separate, and nothing here requires them to be
 * the same length.
 */
data class WeatherData(
    val conditions: WeatherConditionParsed,
    val layout: WeatherLayout,
    val allowedDaysOfDeerMovement: Int,
    val dailyForecastItems: ImmutableList<WeatherCondition.ComposeDailyWeatherItem>,
    val hourlyDates: ImmutableList<LocalDateTime>,
    val weatherHourItems: ImmutableList<WeatherHourItem>,
)
