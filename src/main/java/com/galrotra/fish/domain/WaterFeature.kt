/*
 * Describes a water feature by optional name, category and category label.
 */
package com.galrotra.fish.domain

data class WaterFeature(
    val name: String?,
    val category: WaterFeatureCategory?,
    val categoryDisplayName: String?,
)
