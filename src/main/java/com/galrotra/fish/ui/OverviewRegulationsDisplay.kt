/*
 * Holds a title resource, location name and regulation items.
 */
package com.galrotra.fish.ui

data class OverviewRegulationsDisplay(
    val titleRes: Int,
    val locationName: String,
    val regulationItems: List<RegulationItemData>
)
