/*
 * Formats a distance number and its unit label for display. The value is rounded first and then
 * printed with a fixed count of decimals, without grouping separators.
 */
package com.galrotra.common.units

import android.content.Context
import androidx.annotation.StringRes
import com.galrotra.common.utils.round
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.core.measurement.ui.geometry.getFullLabelStringRes
import com.galrotra.core.ui.string.StringWrapper

/**
 * Equality compares the formatted string, the label wrapper and the resource id, as with any data
 * class.
 */
@Deprecated("Use FormattedDistance from core:ui")
data class FormattedDistance(
    val distance: String,
    val unitLabel: StringWrapper,
    @StringRes val unitLabelRes: Int?,
) {
    /**
     * Formats the distance, rounded to [decimalPlaces].
     */
    constructor(
        distance: Float,
        unit: DistanceUnit,
        decimalPlaces: Int,
        fullUnitLabel: Boolean = false,
    ) : this(
        distance = String.format("%.${decimalPlaces}f", distance.toDouble().round(decimalPlaces)),
        unitLabel = StringWrapper.ofStringRes(
            if (fullUnitLabel) getFullLabelStringRes(unit) else abbreviatedStringRes(unit)
        ),
        unitLabelRes = abbreviatedStringRes(unit)
    )

    /**
     * Same as the Float constructor; in both, unitLabel follows fullUnitLabel while unitLabelRes
     * always holds the abbreviated resource id.
     */
    constructor(
        distance: Double,
        unit: DistanceUnit,
        decimalPlaces: Int,
        fullUnitLabel: Boolean = false,
    ) : this(
        distance = String.format("%.${decimalPlaces}f", distance.round(decimalPlaces)),
        unitLabel = StringWrapper.ofStringRes(
            if (fullUnitLabel) getFullLabelStringRes(unit) else abbreviatedStringRes(unit)
        ),
        unitLabelRes = abbreviatedStringRes(unit)
    )

    /**
     * Needs a Context to resolve the label wrapper; the number and label are joined by a single
     * space.
     */
    fun getDistanceWithUnitsString(context: Context): String {
        return "$distance ${unitLabel.value(context)}"
    }
}
