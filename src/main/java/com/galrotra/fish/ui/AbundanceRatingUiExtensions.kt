/*
 * Maps each AbundanceRating to its drawable, label string, description string, highlight flag and
 * theme color, so UI code reads presentation straight from the rating. Each mapping is a when
 * expression with no else branch, so a new rating has to be added to every one of them before the
 * code compiles.
 */
package com.galrotra.fish.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

val AbundanceRating.iconRes: Int
    get() = when (this) {
        AbundanceRating.OUTLIER -> R.drawable.ic_data_level_outlier
        AbundanceRating.HIGH -> R.drawable.ic_data_level_high
        AbundanceRating.ABOVE_AVERAGE -> R.drawable.ic_data_level_above_average
        AbundanceRating.BELOW_AVERAGE -> R.drawable.ic_data_level_below_average
        AbundanceRating.LOW -> R.drawable.ic_data_level_low
    }

val AbundanceRating.labelRes: Int
    @StringRes
    get() = when (this) {
        AbundanceRating.OUTLIER -> R.string.fish_rating_outlier
        AbundanceRating.HIGH -> R.string.fish_rating_high
        AbundanceRating.ABOVE_AVERAGE -> R.string.fish_abundance_rating_above_avg
        AbundanceRating.BELOW_AVERAGE -> R.string.fish_abundance_rating_below_avg
        AbundanceRating.LOW -> R.string.fish_rating_low
    }

val AbundanceRating.descRes: Int
    @StringRes
    get() = when (this) {
        AbundanceRating.OUTLIER -> R.string.fish_abundance_rating_outlier_desc
        AbundanceRating.HIGH -> R.string.fish_abundance_rating_high_desc
        AbundanceRating.ABOVE_AVERAGE -> R.string.fish_abundance_rating_above_avg_desc
        AbundanceRating.BELOW_AVERAGE -> R.string.fish_abundance_rating_below_avg_desc
        AbundanceRating.LOW -> R.string.fish_abundance_rating_low_desc
    }

/**
 * Splits the five ratings into an upper group (OUTLIER, HIGH, ABOVE_AVERAGE) that is highlighted
 * and a lower group that is not.
 */
val AbundanceRating.isHighlighted: Boolean
    get() = when (this) {
        AbundanceRating.OUTLIER, AbundanceRating.HIGH, AbundanceRating.ABOVE_AVERAGE -> true
        AbundanceRating.BELOW_AVERAGE, AbundanceRating.LOW -> false
    }

/**
 * Must run inside composition because it reads YellowstoneTheme colors. Unlike isHighlighted it
 * has three outcomes: BELOW_AVERAGE gets the neutral primary color and only LOW gets the error
 * color.
 */
@Composable
fun AbundanceRating.labelColor(): Color {
    return when (this) {
        AbundanceRating.OUTLIER,
        AbundanceRating.HIGH,
        AbundanceRating.ABOVE_AVERAGE -> YellowstoneTheme.colors.textMessageSuccess

        AbundanceRating.BELOW_AVERAGE -> YellowstoneTheme.colors.textPrimary

        AbundanceRating.LOW -> YellowstoneTheme.colors.textMessageError
    }
}
