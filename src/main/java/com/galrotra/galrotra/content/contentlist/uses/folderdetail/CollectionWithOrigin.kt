package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * A collection id paired with the marketing origin that led to it, if known.
 */
data class CollectionWithOrigin(
    val collectionId: String,
    val origin: AnalyticsEvent.MarketingOrigin?,
)
