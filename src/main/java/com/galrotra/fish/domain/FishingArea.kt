/*
 * Describes one fishing area with a favorite flag, its species and its water features; only the
 * name and description may be null.
 */
package com.galrotra.fish.domain

data class FishingArea(
    val id: String,
    val name: String?,
    val description: String?,
    val favorited: Boolean,
    val species: List<FishType>,
    val waterFeatures: List<WaterFeature>,
)
