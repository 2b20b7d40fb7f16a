/*
 * Gathers one forecast session's interactions as an immutable value. Every field defaults to empty
 * or null, and each change yields a copy.
 */
package com.galrotra.galrotra.weather

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * What the user did in one opening of the weather forecast, reported when it closes.
 */
data class WeatherEventingData(
    val weatherOpenedOrigin: AnalyticsEvent.WeatherOrigin? = null,
    val weatherOriginContentType: String? = null,
    val weatherOpenedTime: Long? = null,
    val weatherCardExpanded: Boolean = false,
    val iso8601DatesExpanded: List<String> = emptyList(),
    val weekdaysExpanded: List<String> = emptyList(),
    val forecastDaysInAdvance: List<Int> = emptyList(),
    val scrolledSections: Set<WeatherSection> = emptySet(),
    val viewedSections: Set<WeatherSection> = emptySet(),
) {
    /**
     * Returns a new instance, which callers must keep. The set ignores a section that is already
     * recorded.
     */
    fun addScrolledSections(section: WeatherSection): WeatherEventingData =
        copy(scrolledSections = scrolledSections + section)

    /**
     * value is the section's lower-case label with spaces kept, for example "weekly deer
     * movement".
     */
    enum class WeatherSection(val value: String) {
        HOURLY("hourly"),
        HISTORICAL("historical"),
        MOON("moon"),
        WEEKLY_DEER_MOVEMENT("weekly deer movement"),
    }
}
