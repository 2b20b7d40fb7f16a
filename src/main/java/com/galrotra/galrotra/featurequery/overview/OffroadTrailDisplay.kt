package com.galrotra.galrotra.featurequery.overview

/**
 * UI display model for an offroad trail.
 */
data class OffroadTrailDisplay(
    val name: String?,
    val attributes: List<TrailAttribute>
)
