/*
 * Holds one survey's rating, kotlinx Instant date and catch per unit effort, each nullable.
 */
package com.galrotra.fish.domain

import kotlinx.datetime.Instant

data class FishAbundanceSurvey(
    val abundanceRating: AbundanceRating?,
    val surveyDate: Instant?,
    val catchPerUnitEffort: Double?,
)
