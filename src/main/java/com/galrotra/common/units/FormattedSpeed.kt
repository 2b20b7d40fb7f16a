/*
 * Pairs a speed already formatted as text with its unit abbreviation, held both as a wrapped
 * string and as its resource id.
 */
package com.galrotra.common.units

import com.galrotra.core.measurement.speed.SpeedUnit
import com.galrotra.core.measurement.ui.speed.abbreviatedStringRes
import com.galrotra.core.ui.string.StringWrapper

data class FormattedSpeed(val speed: String, val unitLabel: StringWrapper, val unitLabelRes: Int?) {
    /**
     * Formats with the default locale, so 12.345f at 1 decimal place gives "12.3".
     */
    constructor(speedValue: Float, unit: SpeedUnit, decimalPlaces: Int) : this(
        String.format("%.${decimalPlaces}f", speedValue),
        StringWrapper.ofStringRes(unit.abbreviatedStringRes),
        unit.abbreviatedStringRes
    )
}
