/*
 * Holds a survey year and largest surveyed length, either possibly absent.
 */
package com.galrotra.fish.domain

import com.galrotra.core.measurement.geometry.Distance

data class TrophyFishRecord(
    val surveyYear: Int?,
    val largestSurveyedLength: Distance?,
)
