/*
 * Gathers one survey summary under a required id: fish type, keeper potential, length survey count
 * and latest length survey, abundance, trophy records, last stocking time and stocking effort. The
 * trophy record list is the only non-null field besides the id.
 */
package com.galrotra.fish.domain

import kotlinx.datetime.Instant

data class FishSurveySummary(
    val id: String,
    val fishType: FishType?,
    val keeperPotential: Boolean?,
    val fishLengthSurveyCount: Int?,
    val mostRecentFishLengthSurvey: FishLengthSurvey?,
    val abundanceSummary: AbundanceSummary?,
    val trophyFishRecords: List<TrophyFishRecord>,
    val lastStocked: Instant?,
    val stockingEffort: StockingEffort?,
)
