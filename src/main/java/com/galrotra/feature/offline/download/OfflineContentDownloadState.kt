/*
 * Models the offline download lifecycle as a closed set of states, from not downloaded through
 * preparing, ready, downloading, and then downloaded or failed. Callers can match on every case
 * exhaustively. The download states also carry the map size reached so far.
 */
package com.galrotra.feature.offline.download

import com.galrotra.core.measurement.bytes.Bytes

sealed interface OfflineContentDownloadState {

    data object NotDownloaded : OfflineContentDownloadState

    data object Preparing : OfflineContentDownloadState

    data class ReadyToDownload(
        val estimatedSize: Bytes,
    ) : OfflineContentDownloadState

    data class Downloading(
        val progress: Float,
        val downloadedMapSize: Bytes,
    ) : OfflineContentDownloadState

    data class Downloaded(
        val downloadedMapSize: Bytes,
    ) : OfflineContentDownloadState

    /**
     * A failure keeps the size already downloaded alongside the error, so partial progress is
     * still reported.
     */
    data class Failed(
        val error: Error,
        val downloadedMapSize: Bytes,
    ) : OfflineContentDownloadState

    /**
     * Only Connection and Unexpected keep the underlying Throwable; the other failures are plain
     * markers.
     */
    sealed interface Error {
        data object NotPrepared : Error
        data object NoGeometry : Error
        data object InsufficientStorage : Error
        data class Connection(val cause: Throwable) : Error
        data class Unexpected(val cause: Throwable) : Error
    }
}
