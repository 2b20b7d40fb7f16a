package com.galrotra.fish.ui

import androidx.annotation.StringRes

/**
 * Stocking history data containing a title, frequency and species stocked information.
 */
data class StockingHistoryData(
    @StringRes val titleRes: Int,
    val frequency: String,
    @StringRes val frequencyLabelRes: Int,
    val speciesStocked: String,
    @StringRes val speciesStockedLabelRes: Int,
)
