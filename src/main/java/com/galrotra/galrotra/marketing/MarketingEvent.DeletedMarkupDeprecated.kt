package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Markup

@Deprecated("")
class DeletedMarkupDeprecated(markupUUID: String, markupType: String) : AnalyticsEvent(
    "deleted_markup", "markup_uuid" to markupUUID, "markup_type" to markupType
) {
    /**
     * markup_type is taken from the markup's subtype; an unmatched subtype sends "unknown".
     */
    constructor(markup: Markup) : this(markup.uuid, markup.marketingType())
}
