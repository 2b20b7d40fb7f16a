/*
 * Pairs an optional title with the list of locked quick stats shown in one upsell row.
 */
package com.galrotra.galrotra.purchase.upsells

internal data class UpsellOverviewQuickStatsDisplay(
    override val titleRes: Int?,
    val quickStats: List<LockedQuickStat>,
) : UpsellItemDisplay()
