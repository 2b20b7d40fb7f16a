package com.galrotra.fish.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * UI-ready stocking effort.
 */
data class StockingEffortDisplay(
    @StringRes val levelRes: Int,
    val rating: StockingEffortRating,
    @DrawableRes val iconRes: Int?
)
