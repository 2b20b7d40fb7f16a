/*
 * Describes a fishing region by id, with an optional location and optional text for its summary,
 * features, forage and seasonal fish movement, plus a non-null list of species fishing tips.
 */
package com.galrotra.fish.domain

data class FishingRegion(
    val id: String,
    val name: String?,
    val description: String?,
    val location: Location?,
    val summary: String?,
    val features: String?,
    val forage: String?,
    val seasonalFishMovement: String?,
    val speciesFishingTips: List<SpeciesFishingTip>,
)
