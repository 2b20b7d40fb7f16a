package com.galrotra.fish.ui

/**
 * UI-ready species list item.
 */
data class SpeciesItemDisplay(
    val name: String,
    val tags: List<SpeciesTagDisplay>,
    val imageUrl: String?,
    val lengthRange: String?,
    val avgLength: String?,
    val stockingEffort: StockingEffortDisplay?,
    val abundance: AbundanceRating?,
    val rangeData: RangeDataDisplay?,
    val lastStocked: String?
)
