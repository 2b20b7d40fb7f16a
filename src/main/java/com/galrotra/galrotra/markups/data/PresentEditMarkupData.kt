package com.galrotra.galrotra.markups.data

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType

/** A request to open the edit screen of the markup [markupId]; [selectPhoto] opens its photo chooser too. */
data class PresentEditMarkupData(
    val markupId: String,
    val markupType: MarkupType,
    val crudOrigin: AnalyticsEvent.MarkupCrudOrigin? = null,
    val selectPhoto: Boolean = false,
)
