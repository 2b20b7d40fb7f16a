/*
 * Holds the state an overview screen draws from, with its items kept untyped as Any.
 */
package com.galrotra.galrotra.featurequery.overview.compose

import com.galrotra.galrotra.purchase.upsells.UpsellItemDisplay

data class OverviewComposeDisplay(
    val isLoading: Boolean,
    val items: List<Any>,
    val lockedItems: List<UpsellItemDisplay>,
    val blurredDetails: Boolean
)
