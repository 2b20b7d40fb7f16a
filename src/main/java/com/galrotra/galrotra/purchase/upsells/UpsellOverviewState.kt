package com.galrotra.galrotra.purchase.upsells

/**
 * Items keep the order the list builders create them in.
 */
internal data class UpsellOverviewState(
    val upsellOverviewItems: List<UpsellItemDisplay>,
)
