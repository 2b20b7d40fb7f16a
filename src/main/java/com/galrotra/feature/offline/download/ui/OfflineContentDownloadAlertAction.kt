/*
 * Actions the download alert can send; only error dismissal exists.
 */
package com.galrotra.feature.offline.download.ui

internal sealed interface OfflineContentDownloadAlertAction {
    data object DismissError : OfflineContentDownloadAlertAction
}
