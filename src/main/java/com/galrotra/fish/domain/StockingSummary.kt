/*
 * Stocking summary: event count, years text, earliest and latest events, fish types.
 */
package com.galrotra.fish.domain

import kotlinx.datetime.Instant

public data class StockingSummary(
    val eventCount: Int?,
    val yearsStocked: String?,
    val oldestStockingEvent: Instant?,
    val mostRecentStockingEvent: Instant?,
    val fishTypes: List<FishType>,
)
