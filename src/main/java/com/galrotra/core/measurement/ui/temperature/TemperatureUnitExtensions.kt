/*
 * Maps each TemperatureUnit to the string resource holding its abbreviated label for display in
 * the UI.
 */
package com.galrotra.core.measurement.ui.temperature

import androidx.annotation.StringRes
import com.galrotra.core.measurement.temperature.TemperatureUnit
import com.galrotra.core.measurement.ui.R

/**
 * String representation of the [TemperatureUnit] using the abbreviated form.
 */
val TemperatureUnit.abbreviatedStringRes
    /**
     * Both constants are listed without an else branch, so adding a unit forces a new mapping.
     */
    @StringRes get() = when (this) {
        TemperatureUnit.FAHRENHEIT -> R.string.fahrenheit_abbreviation
        TemperatureUnit.CELSIUS -> R.string.celsius_abbreviation
    }
