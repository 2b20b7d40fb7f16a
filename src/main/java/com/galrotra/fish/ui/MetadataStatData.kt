/*
 * Models the three lake statistics of the overview header as subclasses of one sealed type. Each
 * one turns an optional measurement into a display string and a unit label resource, and both come
 * out null when the measurement is missing.
 */
package com.galrotra.fish.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.geometry.SquareArea
import java.util.Locale
import kotlin.math.roundToInt

/**
 * One lake statistic of the overview header: its label, icon, formatted value (null when unknown)
 * and unit label.
 */
sealed class MetadataStatData(
    @StringRes val label: Int,
    @DrawableRes val iconRes: Int,
) {
    abstract val value: String?

    @get:StringRes
    abstract val unit: Int?

    data class MaxDepth(val depth: Distance?) : MetadataStatData(R.string.fish_max_depth, R.drawable.ic_down_arrow) {
        // Rounds to a whole number with no unit conversion, so 12.6 gives "13" in whatever unit
        // depth carries.
        override val value: String? get() = depth?.value?.roundToInt()?.toString()
        // Any unit other than meters is labelled feet.
        override val unit: Int? get() = depth?.unit?.let { if (it == DistanceUnit.METER) R.string.fish_unit_label_meters else R.string.fish_unit_label_feet }
    }

    /** Acres, or hectares for metric areas. */
    data class Size(val area: SquareArea?) : MetadataStatData(R.string.fish_lake_size, R.drawable.ic_area) {
        /**
         * Acre areas pass through unchanged; every other unit goes through square meters and is
         * divided by 10,000, so 25,000 m² becomes 2.5 hectares.
         */
        private val amount: Double? get() = area?.let { if (it.unit == AreaUnit.ACRE) it.value else it.convertTo(AreaUnit.SQUARE_METER).value / 10_000.0 }
        /**
         * Formats with one decimal and the locale's grouping, so 1234.56 becomes "1,234.6" in an
         * English locale.
         */
        override val value: String? get() = amount?.let { String.format(Locale.getDefault(), "%,.1f", it) }
        override val unit: Int? get() = area?.unit?.let { if (it == AreaUnit.ACRE) R.string.fish_unit_label_acres else R.string.fish_unit_label_hectares }
    }

    data class Clarity(val clarity: Float?, val unitSystem: UnitSystem) : MetadataStatData(R.string.fish_avg_clarity, R.drawable.ic_clarity) {
        override val value: String? get() = clarity?.roundToInt()?.toString()
        /**
         * The unit follows the unit system rather than the value, and is null only when clarity
         * is.
         */
        override val unit: Int? get() = clarity?.let { if (unitSystem == UnitSystem.METRIC) R.string.fish_unit_label_meters else R.string.fish_unit_label_feet }
    }
}
