/*
 * Holds lower and upper quartiles plus an upper bound, any of which may be null.
 */
package com.galrotra.fish.domain

data class FishSurveyQuartile(
    val lowerQuartile: Double?,
    val upperQuartile: Double?,
    val upperBound: Double?,
)
