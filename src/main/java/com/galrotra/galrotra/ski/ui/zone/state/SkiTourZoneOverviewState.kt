/*
 * Combines loading and error flags with the zone's download state and its offline and online
 * content, each nullable on its own.
 */
package com.galrotra.galrotra.ski.ui.zone.state

import com.galrotra.feature.offline.download.OfflineContentDownloadState

data class SkiTourZoneOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val zoneDownloadState: OfflineContentDownloadState?,
    val offlineContent: SkiTourZoneOfflineContent?,
    val onlineContent: SkiTourZoneOnlineContent?,
)
