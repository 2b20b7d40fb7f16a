package com.galrotra.backcountry.analytics.event.offline

import com.galrotra.backcountry.analytics.property.toAnalyticsString
import com.galrotra.core.analytics.AnalyticsEvent
import com.galrotra.core.measurement.bytes.Bytes

/**
 * Triggered when an offline download finishes. Captures the content type and the
 * total amount of map data stored for offline use.
 */
data class OfflineDownloadComplete(
  val contentTypename: String,
  val mapSize: Bytes,
) : AnalyticsEvent {
  override val name: String = "offline_download_complete"
  /**
   * map_storage here is the total stored size, formatted by toAnalyticsString like the partial
   * sizes in cancelled and failed events.
   */
  override val properties: Map<String, Any> = mapOf(
    "content_type" to contentTypename,
    "map_storage" to mapSize.toAnalyticsString(),
  )
}
