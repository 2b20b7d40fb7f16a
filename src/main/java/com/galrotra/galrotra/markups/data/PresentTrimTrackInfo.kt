package com.galrotra.galrotra.markups.data

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Track

/** A track to trim, and where the trim was asked for. */
data class PresentTrimTrackInfo(
    val markup: Track,
    val crudOrigin: AnalyticsEvent.MarkupCrudOrigin,
)
