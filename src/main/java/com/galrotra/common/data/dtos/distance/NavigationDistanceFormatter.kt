/*
 * Produces a short navigation label for a distance. The distance is first snapped to a navigation
 * step for the chosen unit system by convertToNavFormattedDistance. The value is then printed with
 * the locale's digits and joined to a unit abbreviation read from the context's string resources.
 */
package com.galrotra.common.data.dtos.distance

import android.content.Context
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import java.util.Locale

class NavigationDistanceFormatter(
    @JvmField val context: Context
) : DistanceFormatter {
    override fun format(
        distance: Distance,
        unitSystem: UnitSystem,
        locale: Locale
    ): String {
        // For example, 300 m in imperial falls in 276..322 and becomes 0.2 mi, while 150 m in
        // metric becomes 200 m.
        val formattedDistance = distance.convertToNavFormattedDistance(unitSystem)
        val unitAbbreviation = context.getString(formattedDistance.unit.abbreviatedStringRes())
        val value = when(formattedDistance.unit) {
            // Feet and meters arrive as whole steps such as 50 or 200, so no decimals are printed.
            DistanceUnit.FOOT -> String.format(locale, "%.0f", formattedDistance.value)
            DistanceUnit.METER -> String.format(locale, "%.0f", formattedDistance.value)
            // Below 10 one decimal is printed with the locale's separator, e.g. 0.2 or 3,1.
            // From 10 up, no decimals are shown.
            DistanceUnit.MILE ->  if (formattedDistance.value >= 10) String.format(locale, "%.0f", formattedDistance.value) else String.format(locale, "%.1f", formattedDistance.value)
            DistanceUnit.KILOMETER -> if (formattedDistance.value >= 10) String.format(locale, "%.0f", formattedDistance.value) else String.format(locale, "%.1f", formattedDistance.value)
            else -> formattedDistance.value
        }
        return "$value $unitAbbreviation"
    }
}
