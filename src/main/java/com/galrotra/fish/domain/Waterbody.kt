/*
 * Gathers one waterbody's descriptive, physical, fish, stocking, regulation and access data into
 * one value with a required id.
 */
package com.galrotra.fish.domain

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.SquareArea

/**
 * Name, description, the three measurements, location, stocking summary, fishing areas and latest
 * survey year may be null; lists, identifiers and accessData are non-null, though collections may
 * be empty.
 */
data class Waterbody(
    val id: String,
    val name: String?,
    val description: String?,
    val area: SquareArea?,
    val maxDepth: Distance?,
    val averageWaterClarity: Distance?,
    val location: Location?,
    val attributes: List<String>,
    val abundantFish: List<FishType>,
    val trophyFish: List<FishType>,
    val highStockingEffortFish: List<FishType>,
    val fishSurveySummaries: List<FishSurveySummary>,
    val stockingSummary: StockingSummary?,
    val fishingAreas: FishingAreas?,
    val fishingAuthorities: List<FishingAuthority>,
    val additionalFishingRegulations: List<FishingRegulation>,
    val fishingRegions: List<FishingRegion>,
    val accessData: Access,
    val latestFishSurveyYear: Int?,
    val identifiers: Set<String>,
)
