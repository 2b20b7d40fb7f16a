/*
 * Holds the text and string resource ids that OverviewStockingHistory renders; a null value hides
 * that section.
 */
package com.galrotra.fish.ui

import androidx.annotation.StringRes

data class OverviewStockingHistoryDisplay(
    @StringRes val titleRes: Int,
    val frequency: String?,
    @StringRes val frequencyLabelRes: Int,
    val speciesStocked: String?,
    @StringRes val speciesStockedLabelRes: Int,
)
