package com.galrotra.galrotra.weather.ui

/**
 * How the weather page is laid out: the standard page, or the hunt page whose deer movement forecast is limited to the
 * first days for users without a membership (the later days dimmed, with an upsell).
 */
enum class WeatherLayout {
    STANDARD,
    HUNT,
    HUNT_UPSELL,
    ;

    /** Whether the page forecasts deer movement (the hunt layouts). */
    val hasPrediction: Boolean get() = this != STANDARD
}
