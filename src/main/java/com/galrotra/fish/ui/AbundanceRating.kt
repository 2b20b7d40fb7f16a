package com.galrotra.fish.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Abundance rating as shown on species cards (see AbundanceRatingUiExtensions for icons and labels).
 */
enum class AbundanceRating {
    OUTLIER,
    HIGH,
    ABOVE_AVERAGE,
    BELOW_AVERAGE,
    LOW;

    companion object {
        /** The rating with this enum name (e.g. the domain rating's name), or null. */
        fun fromString(name: String?): AbundanceRating? = entries.firstOrNull { it.name == name }
    }
}

@DrawableRes
fun getIconRes(rating: AbundanceRating): Int = rating.iconRes

@StringRes
fun getLabelRes(rating: AbundanceRating): Int = rating.labelRes
