package com.galrotra.fish.ui

import com.galrotra.fish.ui.viewmodel.WaterbodySpeciesAction

// View state of the species list
data class WaterbodySpeciesUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val species: List<SpeciesItemData> = emptyList(),
    // Screen texts
    val abundanceTextRes: Int = R.string.fish_abundance,
    val avgRangeTextRes: Int = R.string.fish_avg_range,
    val stateRangeTextRes: Int = R.string.fish_state_range,
    val pendingNavigation: WaterbodySpeciesAction.NavigateToSpeciesDetail? = null
)
