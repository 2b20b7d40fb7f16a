package com.galrotra.galrotra.weather

/**
 * One hour in the hourly strip: a past (historical) or forecast hour, where it stands against now, the user's units and
 * whether the strip shows the day's date above it.
 */
data class WeatherHourItem(
    val hour: WeatherCondition.DisplayHour,
    val type: Type,
    val isImperialUnitSystem: Boolean,
    val showDate: Boolean,
) {
    enum class Type { PAST, LAST, NEXT, FUTURE }
}
