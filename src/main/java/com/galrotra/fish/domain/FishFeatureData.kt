package com.galrotra.fish.domain

import kotlinx.serialization.Serializable

/**
 * A type-safe reference to a feature that is part of the Fish domain object graph.
 * Each variant holds the feature's id and its [FishOrigin].
 *
 * This only represents features known to the Fish domain (fishing areas,
 * water access sites, waterbodies).
 */
@Serializable
sealed interface FishFeatureData {
    @Serializable
    data class FishingArea(val id:String, val origin: FishOrigin) : FishFeatureData
    @Serializable
    data class WaterAccessSite(val id:String, val origin: FishOrigin) : FishFeatureData
    @Serializable
    data class Waterbody(val id:String, val origin: FishOrigin) : FishFeatureData
}
