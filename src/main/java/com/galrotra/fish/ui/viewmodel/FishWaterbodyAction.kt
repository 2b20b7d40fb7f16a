package com.galrotra.fish.ui.viewmodel

import com.galrotra.fish.FishingAreaId

/**
 * What the waterbody screens ask of FishWaterbodyViewModel. A Navigation stays pending in the state
 * until the UI sends ConsumeNavigation.
 */
sealed interface FishWaterbodyAction {
    data class FavoriteToggled(val fishingAreaUid: FishingAreaId) : FishWaterbodyAction

    data object ConsumeNavigation : FishWaterbodyAction

    sealed interface Navigation : FishWaterbodyAction {
        data object ToFisheryInfo : Navigation
        data object ToFishingAreas : Navigation
        data object ToAllSpecies : Navigation
        data class ToSpeciesDetail(val speciesName: String) : Navigation
        data class ToFishingAreaDetail(val fishingAreaId: String) : Navigation
        data class ToRegulationsDetail(val regulationUrl: String) : Navigation
    }
}
