package com.galrotra.galrotra.offline.recycler

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.feature.offline.mapcontent.ContentTypeDisplay

/** What one offline map row shows: its name, content type, download state and progress. */
data class OfflineMapItemData(
    val name: String,
    val contentTypeDisplay: ContentTypeDisplay?,
    val downloadState: DownloadState,
    val downloadBytesCurrent: Bytes,
    val downloadBytesTotal: Bytes,
    val percentageDownloaded: Float,
) {
    enum class DownloadState {
        AVAILABLE,
        QUEUED_FOR_DOWNLOAD,
        DOWNLOADING,
        PAUSED,
        FAILED,
        DOWNLOADED,
        UPDATE_AVAILABLE,
        UPDATE_REQUIRED,
    }
}
