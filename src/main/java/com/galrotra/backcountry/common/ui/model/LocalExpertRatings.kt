package com.galrotra.backcountry.common.ui.model

/** A route's local-expert ratings (quality, solitude, difficulty, complexity); null where not rated. */
data class LocalExpertRatings(
    val quality: Double?,
    val solitude: Double?,
    val difficulty: Double?,
    val complexity: Double?,
)
