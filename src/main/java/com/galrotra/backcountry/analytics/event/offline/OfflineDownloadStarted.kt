/*
 * Builds the analytics event sent when an offline download starts. It records the content name and
 * type, and the map mode when one is given.
 */
package com.galrotra.backcountry.analytics.event.offline

import com.galrotra.backcountry.analytics.property.MapMode
import com.galrotra.core.analytics.AnalyticsEvent

data class OfflineDownloadStarted(
    val contentName: String,
    val contentTypename: String,
    val mapMode: MapMode?,
) : AnalyticsEvent {
    override val name: String = "offline_download_started"
    /**
     * listOfNotNull drops the map_mode pair when mapMode is null, so the key is left out instead
     * of holding null.
     */
    override val properties: Map<String, Any> =
        listOfNotNull(
            "content_name" to contentName,
            "content_type" to contentTypename,
            mapMode?.let { "map_mode" to it.value },
        ).toMap()
}
