/*
 * Bundles string resources for abundance, average-range and state-range text with the species
 * rows.
 */
package com.galrotra.fish.ui

import androidx.annotation.StringRes

data class AllSpeciesData(
    @StringRes val abundanceTextRes: Int,
    @StringRes val avgRangeTextRes: Int,
    @StringRes val stateRangeTextRes: Int,
    val species: List<SpeciesItemData>,
)
