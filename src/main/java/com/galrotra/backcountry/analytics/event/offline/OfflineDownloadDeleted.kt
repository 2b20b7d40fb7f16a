package com.galrotra.backcountry.analytics.event.offline

import com.galrotra.backcountry.analytics.property.toAnalyticsString
import com.galrotra.core.analytics.AnalyticsEvent
import com.galrotra.core.measurement.bytes.Bytes

/**
 * Triggered when the user deletes downloaded offline content. Captures where the
 * deletion was initiated from, the content information, and the storage size.
 */
data class OfflineDownloadDeleted(
    val origin: String,
    val contentName: String,
    val contentTypename: String,
    val mapSize: Bytes,
) : AnalyticsEvent {
    override val name: String = "offline_download_deleted"
    /**
     * Every key is always present. mapSize is the stored size of the deleted content, formatted
     * with toAnalyticsString like other offline events.
     */
    override val properties: Map<String, Any> = mapOf(
        "content_name" to contentName,
        "content_type" to contentTypename,
        "map_storage" to mapSize.toAnalyticsString(),
        "origin" to origin,
    )
}
