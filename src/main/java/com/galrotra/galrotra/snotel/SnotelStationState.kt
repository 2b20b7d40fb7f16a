/*
 * Holds the sheet's state, and every field defaults to null, so SnotelStationState() is the empty
 * state.
 */
package com.galrotra.galrotra.snotel

import com.galrotra.galrotra.bottomsheet.recycler.misc.loading.FeatureQueryLoadingItem

/**
 * gqlid is private, yet it still takes part in equals, hashCode, toString and copy.
 */
data class SnotelStationState(
    private val gqlid: String? = null,
    val stationDisplayData: SnotelStationDisplayData? = null,
    val loadingErrorItem: FeatureQueryLoadingItem? = null,
)
