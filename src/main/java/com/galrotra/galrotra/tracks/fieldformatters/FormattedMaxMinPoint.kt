package com.galrotra.galrotra.tracks.fieldformatters

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.ui.string.StringWrapper
import kotlin.math.roundToInt

/**
 * A highest or lowest point (or an elevation gain) of [maxOrMinPoint] meters as a whole number in feet
 * (imperial) or meters, with its unit's label.
 */
data class FormattedMaxMinPoint(
    val elevation: String,
    val unitLabel: StringWrapper,
) {
    companion object {
        private const val FEET_PER_METER = 3.28084f

        fun create(maxOrMinPoint: Float, unitSystem: UnitSystem): FormattedMaxMinPoint {
            val imperial = unitSystem == UnitSystem.IMPERIAL
            val value = if (imperial) maxOrMinPoint * FEET_PER_METER else maxOrMinPoint
            val label = if (imperial) com.galrotra.core.measurement.ui.R.string.feet_abbreviation else com.galrotra.core.measurement.ui.R.string.meters_abbreviation
            return FormattedMaxMinPoint(value.roundToInt().toString(), StringWrapper.ofStringRes(label))
        }
    }
}
