package com.galrotra.fish.ui

/**
 * Data class representing regulations information to display.
 * 
 * @property titleRes String resource ID for the title
 * @property locationName Location name
 * @property regulationItems List of regulation items with all attribution fields
 */
data class RegulationsData(
    val titleRes: Int,
    val locationName: String,
    val regulationItems: List<RegulationItemData>
)
