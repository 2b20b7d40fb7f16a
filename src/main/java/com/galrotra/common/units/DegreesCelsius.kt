package com.galrotra.common.units

/**
 * A temperature in degrees Celsius; 0.0 converts to 32.0 °F.
 */
@JvmInline
value class DegreesCelsius(val value: Double) {
    fun toFahrenheit(): Double = value * 9 / 5 + 32
}
