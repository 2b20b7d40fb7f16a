/*
 * Maps each SpeedUnit to the string resource holding its abbreviated label, so UI code can show
 * the unit through Android resources.
 */
package com.galrotra.core.measurement.ui.speed

import androidx.annotation.StringRes
import com.galrotra.core.measurement.speed.SpeedUnit
import com.galrotra.core.measurement.ui.R

/**
 * String representation of the [SpeedUnit] using the abbreviated form.
 */
val SpeedUnit.abbreviatedStringRes
    /**
     * The when has no else branch, so a new SpeedUnit constant fails compilation until it gets a
     * resource here.
     */
    @StringRes get() = when (this) {
        SpeedUnit.METERS_PER_SECOND -> R.string.meters_per_second_abbreviation
        SpeedUnit.KILOMETER_PER_HOUR -> R.string.kilometers_per_hour_abbreviation
        SpeedUnit.MILES_PER_HOUR -> R.string.miles_per_hour_abbreviation
    }
