package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * One toggle maps to two event names: "added" when enabled, "removed" otherwise.
 */
class StateCollectionToggled(
    isEnabled: Boolean,
    val collectionName: String,
) : AnalyticsEvent(
    if (isEnabled) "state_collection_added" else "state_collection_removed",
    "layer_collection_name" to collectionName,
)
