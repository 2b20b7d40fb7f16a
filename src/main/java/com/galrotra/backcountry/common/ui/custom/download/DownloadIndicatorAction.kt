/*
 * Maps each indicator state to the single action a tap on the indicator should trigger.
 */
package com.galrotra.backcountry.common.ui.custom.download

fun DownloadIndicatorState.toAvailableAction(): DownloadIndicatorAction = when (this) {
    is DownloadIndicatorState.Downloaded -> DownloadIndicatorAction.REMOVE
    // Pending and Downloading both map to STOP, so a download can be stopped before any progress
    // is known.
    DownloadIndicatorState.Pending,
    is DownloadIndicatorState.Downloading -> DownloadIndicatorAction.STOP
    DownloadIndicatorState.Failed -> DownloadIndicatorAction.RETRY
    DownloadIndicatorState.NotDownloaded -> DownloadIndicatorAction.START
}

/**
 * What tapping the download indicator does in its current state.
 */
enum class DownloadIndicatorAction {
    START,
    STOP,
    RETRY,
    REMOVE,
}
