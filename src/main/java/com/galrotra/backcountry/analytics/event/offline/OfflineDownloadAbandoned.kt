package com.galrotra.backcountry.analytics.event.offline

import com.galrotra.backcountry.analytics.property.MapMode
import com.galrotra.core.analytics.AnalyticsEvent

/**
 * Triggered when the user abandons an offline download. Captures the content
 * information and, when known, the map mode.
 */
data class OfflineDownloadAbandoned(
    val contentName: String,
    val contentTypename: String,
    val mapMode: MapMode?,
) : AnalyticsEvent {
    override val name: String = "offline_download_abandoned"
    /**
     * The map_mode key is left out entirely when mapMode is null, since the map's values are
     * non-null Any.
     */
    override val properties: Map<String, Any> = mapOf(
        "content_name" to contentName,
        "content_type" to contentTypename,
    ) + listOfNotNull(
        mapMode?.let { "map_mode" to it.value },
    )
}
