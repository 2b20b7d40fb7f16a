package com.galrotra.backcountry.analytics.event.offline

import com.galrotra.backcountry.analytics.property.OfflineStatus
import com.galrotra.backcountry.analytics.property.toAnalyticsString
import com.galrotra.backcountry.analytics.property.offline.OfflineDownloadFailureReason
import com.galrotra.core.analytics.AnalyticsEvent
import com.galrotra.core.measurement.bytes.Bytes

/**
 * Triggered when an offline download fails. Captures the failure reason,
 * offline status, and storage size of the content downloaded up to the point of failure.
 */
data class OfflineDownloadFailed(
  val failureReason: OfflineDownloadFailureReason,
  val offlineStatus: OfflineStatus,
  val currentDownloadedMapSize: Bytes,
) : AnalyticsEvent {
  override val name: String = "offline_download_failed"
  /**
   * map_storage is the partial size reached before failure. failure_reason and offline_status send
   * each type's value string, so renaming a Kotlin constant does not change reported data.
   */
  override val properties: Map<String, Any> = mapOf(
    "failure_reason" to failureReason.value,
    "offline_status" to offlineStatus.value,
    "map_storage" to currentDownloadedMapSize.toAnalyticsString(),
  )
}
