/*
 * Defines the five display states of the download indicator and converts an offline content
 * download state into one of them. The caller decides whether a finished download shows its remove
 * icon.
 */
package com.galrotra.backcountry.common.ui.custom.download

import com.galrotra.feature.offline.download.OfflineContentDownloadState

sealed class DownloadIndicatorState {
    data object NotDownloaded : DownloadIndicatorState()
    data object Pending : DownloadIndicatorState()
    /**
     * progress is nullable, and null stands for a running download whose progress is not yet
     * known.
     */
    data class Downloading(
        val progress: Float?
    ) : DownloadIndicatorState()

    data object Failed : DownloadIndicatorState()
    data class Downloaded(
        val showRemoveIcon: Boolean
    ) : DownloadIndicatorState()
}

/**
 * showRemoveIcon only affects the Downloaded result, and every other source state ignores it.
 */
fun OfflineContentDownloadState.toDownloadIndicatorState(
    showRemoveIcon: Boolean
): DownloadIndicatorState =
    when (this) {
        // ReadyToDownload shows the same start-download look as NotDownloaded.
        OfflineContentDownloadState.NotDownloaded,
        is OfflineContentDownloadState.ReadyToDownload -> DownloadIndicatorState.NotDownloaded
        // Preparing has no progress yet, so it shows as an indeterminate download
        is OfflineContentDownloadState.Preparing ->
            DownloadIndicatorState.Downloading(
                progress = null
            )

        is OfflineContentDownloadState.Downloading ->
            DownloadIndicatorState.Downloading(
                progress = progress
            )

        is OfflineContentDownloadState.Downloaded ->
            DownloadIndicatorState.Downloaded(
                showRemoveIcon = showRemoveIcon
            )

        is OfflineContentDownloadState.Failed -> DownloadIndicatorState.Failed
    }
