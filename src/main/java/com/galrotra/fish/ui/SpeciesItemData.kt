package com.galrotra.fish.ui

/**
 * One species row of the overview and species tab, as built by WaterbodyUiMapper.
 */
data class SpeciesItemData internal constructor(
    val name: String,
    internal val tags: List<SpeciesTagData>,
    val imageUrl: String?,
    val lengthRange: String?,
    val avgLength: String?,
    internal val stockingEffort: StockingEffortData?,
    val abundanceRating: AbundanceRating?,
    val abundanceRange: RangeData?,
    val stockingDate: String?,
)
