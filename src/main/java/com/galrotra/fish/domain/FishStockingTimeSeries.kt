/*
 * Pairs one fish life stage with its list of yearly stocking counts.
 */
package com.galrotra.fish.domain

data class FishStockingTimeSeries(
    val lifeStage: FishLifeStage,
    val countSeries: List<FishStockingRecord>,
)
