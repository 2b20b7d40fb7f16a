/*
 * Holds one stocked-fish count for a single year; neither value is range-checked here.
 */
package com.galrotra.fish.domain

data class FishStockingRecord(
    val year: Int,
    val count: Int,
)
