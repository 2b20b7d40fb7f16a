/*
 * Holds the immutable state for the waterbody overview: loading and error flags, each content
 * section, the coordinates and a pending navigation target.
 */
package com.galrotra.fish.ui

import com.galrotra.fish.ui.viewmodel.FishWaterbodyAction

/**
 * Every property defaults to null or false, so the no-argument instance means nothing is loaded,
 * nothing is loading, there is no error and no navigation is pending.
 */
data class WaterbodyOverviewUiState(
    val name: String? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val headerTags: List<HeaderTagData>? = null,
    val metadataStats: Stats? = null,
    val fisheryInfo: FisheryInfoData? = null,
    val fishingAreas: FishingAreasData? = null,
    val allSpecies: AllSpeciesData? = null,
    val stockingHistory: StockingHistoryData? = null,
    val regulations: RegulationsData? = null,
    val coordinates: CoordinatesData? = null,
    val accessAmenities: AccessAmenitiesData? = null,
    val surveyYear: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val destination: FishWaterbodyAction.Navigation? = null,
)
