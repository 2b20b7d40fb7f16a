/*
 * Holds a coordinate row's title resource, coordinates text and copy-icon resource.
 */
package com.galrotra.fish.ui

data class FishCoordinateDisplay(
    val titleRes: Int,
    val coordinates: String,
    val copyIconRes: Int
)
