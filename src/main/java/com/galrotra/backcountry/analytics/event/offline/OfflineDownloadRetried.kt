package com.galrotra.backcountry.analytics.event.offline

import com.galrotra.core.analytics.AnalyticsEvent

/**
 * Fired when the user retries a failed offline download.
 */
data class OfflineDownloadRetried(
  val origin: String,
) : AnalyticsEvent {
  override val name: String = "offline_download_retried"
  /**
   * Only the origin is reported; which download was retried is not recorded.
   */
  override val properties: Map<String, Any> = mapOf(
    "origin" to origin,
  )
}
