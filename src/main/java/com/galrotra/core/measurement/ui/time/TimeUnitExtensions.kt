/*
 * Maps each TimeUnit to the string resource holding its abbreviated label for display in the UI.
 */
package com.galrotra.core.measurement.ui.time

import androidx.annotation.StringRes
import com.galrotra.core.measurement.time.TimeUnit
import com.galrotra.core.measurement.ui.R

/**
 * String representation of the [TimeUnit] using the abbreviated form.
 */
val TimeUnit.abbreviatedStringRes
    /**
     * Seconds, minutes and hours are listed without an else branch, so adding a unit forces a
     * mapping.
     */
    @StringRes get() = when (this) {
        TimeUnit.SECOND -> R.string.seconds_abbreviation
        TimeUnit.MINUTE -> R.string.minutes_abbreviation
        TimeUnit.HOUR -> R.string.hours_abbreviation
    }
