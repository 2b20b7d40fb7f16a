package com.galrotra.galrotra.content.presentation.addToFolder

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Markup

/** Add [markups] to a folder the user picks, for [marketingOrigin]; with [shouldPersistChoice] the add-to-folder screen files them itself. */
data class PresentBulkAddToCollectionDialog(
    val markups: List<Markup>,
    val marketingOrigin: AnalyticsEvent.MarketingOrigin,
    val shouldPersistChoice: Boolean,
)
