package com.galrotra.galrotra.tracks.fieldformatters

import android.content.Context
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import java.util.Locale

/** An elevation gain or loss of [meters], shown with [decimals] decimals in feet (imperial) or meters. */
data class FormattedGain(val meters: Double, val decimals: Int, val unitSystem: UnitSystem) {
    /** "<gain> <unit>", as the track and Discover cards show it. */
    fun format(context: Context): String {
        val imperial = unitSystem == UnitSystem.IMPERIAL
        val value = if (imperial) meters * FEET_PER_METER else meters
        val unit = context.getString(
            if (imperial) com.galrotra.core.measurement.ui.R.string.feet_abbreviation else com.galrotra.core.measurement.ui.R.string.meters_abbreviation,
        )
        return context.getString(R.string.track_distance_and_unit_display, String.format(Locale.getDefault(), "%.${decimals}f", value), unit)
    }

    private companion object {
        const val FEET_PER_METER = 3.28084
    }
}
