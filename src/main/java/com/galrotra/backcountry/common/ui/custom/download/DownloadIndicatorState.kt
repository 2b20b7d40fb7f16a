package com.galrotra.backcountry.common.ui.custom.download

sealed class DownloadIndicatorState {
    data object NotDownloaded : DownloadIndicatorState()
    data object Pending : DownloadIndicatorState()
    /**
     * progress is nullable. Null is used when a download is running but its progress is unknown.
     */
    data class Downloading(
        val progress: Float?
    ) : DownloadIndicatorState()

    data object Failed : DownloadIndicatorState()
    data class Downloaded(
        val showRemoveIcon: Boolean
    ) : DownloadIndicatorState()
}
