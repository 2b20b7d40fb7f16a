/*
 * Groups a survey method, the latest abundance survey, and class and state quartiles, each
 * nullable.
 */
package com.galrotra.fish.domain

data class AbundanceSummary(
    val surveyMethod: String?,
    val mostRecentFishAbundanceSurvey: FishAbundanceSurvey?,
    val classQuartile: FishSurveyQuartile?,
    val stateQuartile: FishSurveyQuartile?,
)
