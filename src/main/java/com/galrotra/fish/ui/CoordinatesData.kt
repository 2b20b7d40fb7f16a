package com.galrotra.fish.ui

/**
 * Coordinates section data.
 */
data class CoordinatesData(
    val titleRes: Int,
    val coordinates: String,
    val copyIconRes: Int
)
