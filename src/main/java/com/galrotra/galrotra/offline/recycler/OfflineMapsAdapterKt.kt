@file:JvmName("OfflineMapsAdapterKt")

package com.galrotra.galrotra.offline.recycler

import com.galrotra.data.offline.OfflineMap

/**
 * Flattens a view item into display data. Sizes and percentage are passed through unchanged.
 */
fun OfflineMapsAdapter.OfflineMapViewItem.toOfflineMapItemData(): OfflineMapItemData = OfflineMapItemData(
    name = offlineMap.name,
    contentTypeDisplay = contentTypeDisplay,
    downloadState = offlineMap.download.state.toOfflineMapItemDataDownloadState(),
    downloadBytesCurrent = offlineMap.download.currentSize,
    downloadBytesTotal = offlineMap.download.totalSize,
    percentageDownloaded = offlineMap.download.percentageOfBytesDownloaded,
)

/**
 * A one-to-one mapping with no else branch, so any new State must be mapped here before this
 * compiles.
 */
fun OfflineMap.Download.State.toOfflineMapItemDataDownloadState(): OfflineMapItemData.DownloadState = when (this) {
    OfflineMap.Download.State.AVAILABLE -> OfflineMapItemData.DownloadState.AVAILABLE
    OfflineMap.Download.State.QUEUED_FOR_DOWNLOAD -> OfflineMapItemData.DownloadState.QUEUED_FOR_DOWNLOAD
    OfflineMap.Download.State.DOWNLOADING -> OfflineMapItemData.DownloadState.DOWNLOADING
    OfflineMap.Download.State.PAUSED -> OfflineMapItemData.DownloadState.PAUSED
    OfflineMap.Download.State.FAILED -> OfflineMapItemData.DownloadState.FAILED
    OfflineMap.Download.State.DOWNLOADED -> OfflineMapItemData.DownloadState.DOWNLOADED
    OfflineMap.Download.State.UPDATE_AVAILABLE -> OfflineMapItemData.DownloadState.UPDATE_AVAILABLE
    OfflineMap.Download.State.UPDATE_REQUIRED -> OfflineMapItemData.DownloadState.UPDATE_REQUIRED
}
