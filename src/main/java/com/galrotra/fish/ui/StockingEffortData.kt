package com.galrotra.fish.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Stocking effort data with level and rating.
 */
data class StockingEffortData(
    @StringRes val levelRes: Int,
    val rating: StockingEffortRating,
    @DrawableRes val iconRes: Int?,
)
