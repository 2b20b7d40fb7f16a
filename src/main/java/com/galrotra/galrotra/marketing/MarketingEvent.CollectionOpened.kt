package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.utils.constants.CollectionType

/**
 * The collection type is sent as the value CollectionType.getName returns, not the enum itself.
 */
class CollectionOpened(collectionName: String, type: CollectionType) : AnalyticsEvent(
    "layer_collection_opened",
    "layer_collection_name" to collectionName,
    "collection_type" to CollectionType.getName(type)
)
