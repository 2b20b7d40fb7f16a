/*
 * Carries string resource ids, a list of species item displays, and a flag for showing a see-all
 * button along with that button's label id.
 */
package com.galrotra.fish.ui

import androidx.annotation.StringRes

data class OverviewTopSpeciesDisplay(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    val species: List<SpeciesItemDisplay>,
    val showSeeAllButton: Boolean,
    @StringRes val seeAllButtonTextRes: Int,
    @StringRes val abundanceTextRes: Int,
    @StringRes val avgRangeTextRes: Int,
    @StringRes val stateRangeTextRes: Int,
)
