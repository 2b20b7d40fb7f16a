/*
 * Holds the resource ids, spot count and summary text that a fishing-areas overview shows.
 */
package com.galrotra.fish.ui

data class OverviewFishingAreasDisplay(
    val titleRes: Int,
    val spotCount: Int,
    val summaryText: String,
    val mapImageRes: Int,
    val viewListIconRes: Int,
    val exploreMapIconRes: Int,
    val viewListTextRes: Int,
    val exploreMapTextRes: Int
)
