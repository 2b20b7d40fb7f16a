package com.galrotra.backcountry.analytics.event.offline

import com.galrotra.backcountry.analytics.property.OfflineStatus
import com.galrotra.backcountry.analytics.property.toAnalyticsString
import com.galrotra.core.analytics.AnalyticsEvent
import com.galrotra.core.measurement.bytes.Bytes

/**
 * Triggered when the user cancels an offline download. Captures the content type, the offline
 * status at the time of cancellation, and the storage size of the content downloaded up to the point of
 * cancellation.
 */
data class OfflineDownloadCancelled(
    val contentTypename: String,
    val offlineStatus: OfflineStatus,
    val currentDownloadedMapSize: Bytes,
) : AnalyticsEvent {
  override val name: String = "offline_download_cancelled"
  /**
   * map_storage is the partial size reached at cancellation, not the full content size. It is
   * formatted by toAnalyticsString like the other offline size properties.
   */
  override val properties: Map<String, Any> = mapOf(
      "content_type" to contentTypename,
      "offline_status" to offlineStatus.value,
      "map_storage" to currentDownloadedMapSize.toAnalyticsString(),
  )
}
