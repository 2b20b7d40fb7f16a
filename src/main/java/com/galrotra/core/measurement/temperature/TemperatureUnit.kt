package com.galrotra.core.measurement.temperature

/** A unit of temperature. */
enum class TemperatureUnit {
    FAHRENHEIT,
    CELSIUS,
}
