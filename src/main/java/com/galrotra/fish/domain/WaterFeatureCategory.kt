package com.galrotra.fish.domain

/**
 * Category of a water feature; only the name is read (matched on "structure" / "cover" and the like).
 */
data class WaterFeatureCategory(
    val name: String?,
)
