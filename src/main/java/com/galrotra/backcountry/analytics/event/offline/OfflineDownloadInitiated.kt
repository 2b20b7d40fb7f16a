package com.galrotra.backcountry.analytics.event.offline

import com.galrotra.backcountry.analytics.property.CardState
import com.galrotra.backcountry.analytics.property.MapMode
import com.galrotra.core.analytics.AnalyticsEvent

/**
 * Triggered when the user initiates an offline map download. Captures the origin
 * of the download action, the content information, the map mode if known, and the
 * current state of the card UI.
 */
data class OfflineDownloadInitiated(
    val origin: String,
    val contentName: String,
    val contentTypename: String,
    val mapMode: MapMode?,
    val cardState: CardState,
) : AnalyticsEvent {
    override val name: String = "offline_download_initiated"
    /**
     * Only map_mode is optional. card_state is always a non-null pair, so listOfNotNull keeps it
     * and it is sent on every event.
     */
    override val properties: Map<String, Any> = mapOf(
        "origin" to origin,
        "content_name" to contentName,
        "content_type" to contentTypename,
    ) + listOfNotNull(
        mapMode?.let { "map_mode" to it.value },
        "card_state" to cardState.value,
    )
}
