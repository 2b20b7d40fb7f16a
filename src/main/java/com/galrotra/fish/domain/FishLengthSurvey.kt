package com.galrotra.fish.domain

import com.galrotra.core.measurement.geometry.Distance
import kotlinx.datetime.Instant

/**
 * A single length frequency survey.
 */
data class FishLengthSurvey(
    val surveyDate: Instant?,
    val minimumLength: Distance?,
    val weightedAverageLength: Distance?,
    val maximumLength: Distance?,
    val lengthFrequencyDistributions: List<LengthFrequencyBucket>,
)
